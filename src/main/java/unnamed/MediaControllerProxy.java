/*
 * Binder client stub that sends a request code and a Bundle to a remote media3 session controller
 * as a one-way transaction.
 */
package unnamed;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public final class MediaControllerProxy implements ControllerBinder {

    public IBinder binder;

    @Override
    public final IBinder asBinder() {
        return binder;
    }

    @Override
    public final void sendRequest(final int requestCode, final Bundle args) throws RemoteException {
        Parcel parcel = Parcel.obtain();
        try {
            parcel.writeInterfaceToken("androidx.media3.session.IMediaController");
            parcel.writeInt(requestCode);
            ParcelUtils4.writeBundle(parcel, args);
            // FLAG_ONEWAY makes transact return without waiting for a reply, hence the null reply
            // parcel; finally recycles the request parcel even if transact throws.
            binder.transact(3001, parcel, null, android.os.IBinder.FLAG_ONEWAY);
        } finally {
            parcel.recycle();
        }
    }
}

/*
 * Binder proxy that asks a remote service whether it is available.
 */
package unnamed;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public final class AvailabilityProxy extends BinderProxy2 implements RemoteService2 {

    public final boolean isAvailable() throws RemoteException {
        Parcel response = transactReply(newRequestForKind(), 7);
        int i = ParcelUtils4.marker;
        // Any nonzero int in the reply counts as available; the reply parcel is recycled once it
        // has been read.
        boolean ok = response.readInt() != 0;
        response.recycle();
        return ok;
    }

    public AvailabilityProxy(IBinder remote, String descriptor, byte id) {
        super(remote, descriptor, id);
    }
}

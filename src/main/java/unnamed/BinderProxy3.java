/*
 * Client-side proxy that sends parcels over an IBinder. transact makes a synchronous call (flags
 * 0) and returns the reply, which the caller must recycle.
 */
package unnamed;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public final class BinderProxy3 implements BinderInterface3, IInterface {
    public final IBinder binder;

    public BinderProxy3(IBinder iBinder) {
        this.binder = iBinder;
    }

    public final Parcel transact(Parcel parcel, int i) throws RemoteException {
        Parcel obtain = Parcel.obtain();
        try {
            this.binder.transact(i, parcel, obtain, 0);
            obtain.readException();
            return obtain;
        } catch (RuntimeException e) {
            // The reply is recycled only on a RuntimeException, such as one rethrown by
            // readException; on success the caller owns it.
            obtain.recycle();
            throw e;
        } finally {
            // The request parcel is recycled on every path, so callers must not reuse it.
            parcel.recycle();
        }
    }

    @Override
    public final IBinder asBinder() {
        return this.binder;
    }
}

/*
 * Client wrapper over an IBinder that sends a prepared Parcel with a transaction code and raises
 * any exception the remote side reports.
 */
package unnamed;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

public final class ServiceProxy4 implements IInterface {
    public final IBinder binder;

    public ServiceProxy4(IBinder binder) {
        this.binder = binder;
    }

    @Override
    public IBinder asBinder() {
        return this.binder;
    }

    /**
     * A blocking call (flags 0). readException raises an exception that the remote side wrote into
     * the reply. Both parcels are recycled in finally, so the caller must not reuse data
     * afterwards.
     */
    public final void transact(Parcel data, int transactionCode) {
        try {
            Parcel reply = Parcel.obtain();
            try {
                this.binder.transact(transactionCode, data, reply, 0);
                reply.readException();
            } finally {
                data.recycle();
                reply.recycle();
            }
        } catch (Throwable thrown) {
            // Checked exceptions such as RemoteException pass through rethrow unchanged without
            // being declared.
            throw rethrow(thrown);
        }
    }

    // Rethrows any throwable unchanged without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}

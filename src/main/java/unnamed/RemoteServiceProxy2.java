/*
 * Client-side Binder proxy that sends a parcel to a remote object and returns the reply. transact
 * always recycles the argument parcel and hands the reply to the caller.
 */
package unnamed;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public final class RemoteServiceProxy2 implements RemoteCallback2, IInterface {

    public final IBinder remote;

    public RemoteServiceProxy2(IBinder remote) {
        this.remote = remote;
    }

    public final Parcel transact(Parcel args, int method) throws RemoteException {
        Parcel reply = Parcel.obtain();
        try {
            // Flags 0 makes a blocking call that waits for the reply; readException rethrows any
            // exception written by the remote side.
            this.remote.transact(method, args, reply, 0);
            reply.readException();
            return reply;
        } catch (RuntimeException e) {
            // On a runtime failure the reply is recycled before rethrowing, so only a successful
            // call passes the reply on, and the caller must recycle it.
            reply.recycle();
            throw e;
        } finally {
            // Runs on every path, so callers must not touch args after this call.
            args.recycle();
        }
    }

    @Override
    public final IBinder asBinder() {
        return this.remote;
    }
}

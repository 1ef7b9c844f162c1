package unnamed;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * The services library's base of a local binder stub for one interface descriptor. A call first has its
 * interface token checked (system codes go to Binder), then goes to the three-argument onTransact of
 * the subclass, which answers false for a code it does not handle. The subclasses name that method in
 * several ways; each name below is a default that hands on to the next, so the call reaches whichever
 * of them the subclass wrote.
 */
public abstract class BinderStub5 extends Binder implements IInterface {

    public BinderStub5(String descriptor) {
        attachInterface(this, descriptor);
    }

    @Override
    public IBinder asBinder() {
        return this;
    }

    public boolean onTransact(int code, Parcel data, Parcel reply) throws RemoteException {
        return dispatchTransaction(code, data, reply);
    }

    public boolean dispatchTransaction(int code, Parcel data, Parcel reply) throws RemoteException {
        return handleTransaction(code, data, reply);
    }

    public boolean handleTransaction(int code, Parcel data, Parcel reply) throws RemoteException {
        return processTransaction(code, data, reply);
    }

    public boolean processTransaction(int code, Parcel data, Parcel reply) throws RemoteException {
        return dispatchTransact(code, data, reply);
    }

    public boolean dispatchTransact(int code, Parcel data, Parcel reply) throws RemoteException {
        return false;
    }

    @Override
    protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        if (code > IBinder.LAST_CALL_TRANSACTION) {
            if (super.onTransact(code, data, reply, flags)) {
                return true;
            }
        } else {
            data.enforceInterface(getInterfaceDescriptor());
        }
        return onTransact(code, data, reply);
    }
}

/*
 * Server-side binder stub that unpacks flag lookup transactions, forwards them to the
 * FlagServiceImpl behind it and writes each result into the reply parcel. Codes 1 to 5 map to init
 * and to the boolean, int, long and string lookups. Any other code is reported as unhandled.
 */
package unnamed;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public abstract class FlagServiceStub extends Binder implements IInterface {

    @Override
    public IBinder asBinder() {
        return this;
    }

    @Override
    public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        // 16777215 is Binder's last user transaction code. Higher codes are system transactions,
        // which Binder's own onTransact gets first, while user codes must carry this interface's
        // token.
        if (code > 16777215) {
            if (super.onTransact(code, data, reply, flags)) {
                return true;
            }
        } else {
            data.enforceInterface(getInterfaceDescriptor());
        }
        // The cast requires the concrete stub to be a FlagServiceImpl.
        FlagService flagService = (FlagServiceImpl) this;
        if (code == 1) {
            flagService.init(WrapperBinders.asInterface(data.readStrongBinder()));
            reply.writeNoException();
            return true;
        } else if (code == 2) {
            String key = data.readString();
            int marker = ParcelHelper.marker;
            boolean z = false;
            // The boolean default arrives as an int, and any non-zero value means true. Reads must
            // follow the caller's write order: key, default, then an int argument.
            if (data.readInt() != 0) {
                z = true;
            }
            // code is reused to hold the reply value, 1 or 0.
            code = flagService.getBooleanFlagValue(key, z, data.readInt()) ? 1 : 0;
            reply.writeNoException();
            reply.writeInt(code);
            return true;
        } else if (code == 3) {
            int intFlagValue = flagService.getIntFlagValue(data.readString(), data.readInt(), data.readInt());
            reply.writeNoException();
            reply.writeInt(intFlagValue);
            return true;
        } else if (code == 4) {
            long longFlagValue = flagService.getLongFlagValue(data.readString(), data.readLong(), data.readInt());
            reply.writeNoException();
            reply.writeLong(longFlagValue);
            return true;
        } else if (code != 5) {
            return false;
        } else {
            String stringFlagValue = flagService.getStringFlagValue(data.readString(), data.readString(), data.readInt());
            reply.writeNoException();
            reply.writeString(stringFlagValue);
            return true;
        }
    }
}

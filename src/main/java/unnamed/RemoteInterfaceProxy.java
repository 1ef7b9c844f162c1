/*
 * Binder proxy that passes the binder, the interface descriptor and the kind byte straight to
 * BinderProxy2 and adds no behaviour of its own.
 */
package unnamed;

import android.os.IBinder;
import android.os.IInterface;

public final class RemoteInterfaceProxy extends BinderProxy2 implements IInterface {
    public RemoteInterfaceProxy(IBinder iBinder, String descriptor, byte kind) {
        super(iBinder, descriptor, kind);
    }
}

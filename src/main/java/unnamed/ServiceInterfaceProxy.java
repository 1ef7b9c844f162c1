/*
 * BinderProxy2 subclass that also declares IInterface, passing binder, descriptor and kind
 * unchanged to its superclass.
 */
package unnamed;

import android.os.IBinder;
import android.os.IInterface;

public final class ServiceInterfaceProxy
extends BinderProxy2
implements IInterface {
    public ServiceInterfaceProxy(IBinder iBinder, String descriptor, byte kind) {
        super(iBinder, descriptor, kind);
    }
}

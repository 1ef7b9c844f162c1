/*
 * Ties ServiceInterface to BinderProxy2, passing the binder, descriptor and kind straight through.
 */
package unnamed;

import android.os.IBinder;

public final class ServiceProxy2 extends BinderProxy2 implements ServiceInterface {
    public ServiceProxy2(IBinder iBinder, String descriptor, byte kind) {
        super(iBinder, descriptor, kind);
    }
}

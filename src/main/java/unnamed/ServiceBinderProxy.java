/*
 * Adds no behavior; the constructor passes binder, descriptor and flags to BinderProxy2.
 */
package unnamed;

import android.os.IBinder;

public final class ServiceBinderProxy extends BinderProxy2 {
    public ServiceBinderProxy(IBinder binder, String descriptor, byte flags) {
        super(binder, descriptor, flags);
    }
}

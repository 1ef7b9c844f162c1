/*
 * Wraps an IBinder with a descriptor and flags, passing all three to BinderProxy2.
 */
package unnamed;

import android.os.IBinder;

public final class BinderProxy extends BinderProxy2 implements BinderInterface {
    public BinderProxy(IBinder binder, String descriptor, byte flags) {
        super(binder, descriptor, flags);
    }
}

/*
 * Passes a binder, its descriptor and a kind tag straight to BinderProxy2.
 */
package unnamed;

import android.os.IBinder;

public final class BinderServiceProxy extends BinderProxy2 {
    public BinderServiceProxy(IBinder binder, String descriptor, byte kind) {
        super(binder, descriptor, kind);
    }
}

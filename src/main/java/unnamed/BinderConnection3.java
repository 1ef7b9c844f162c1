/*
 * Binder proxy that passes its binder, descriptor and kind straight to BinderProxy2.
 */
package unnamed;

import android.os.IBinder;

public final class BinderConnection3 extends BinderProxy2 {
    public BinderConnection3(IBinder binder, String descriptor, byte kind) {
        super(binder, descriptor, kind);
    }
}

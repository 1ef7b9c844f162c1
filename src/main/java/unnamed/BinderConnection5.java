/*
 * Adds nothing to BinderProxy2; it passes the binder, descriptor and kind byte straight up.
 */
package unnamed;

import android.os.IBinder;

public final class BinderConnection5 extends BinderProxy2 {
    public BinderConnection5(IBinder iBinder, String descriptor, byte binderTargetKind) {
        super(iBinder, descriptor, binderTargetKind);
    }
}

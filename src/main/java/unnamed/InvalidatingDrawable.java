/*
 * SpinnerDrawable whose self-invalidation redraws a TargetView instead of relying on a callback.
 * The variant byte picks a switch branch, but both branches invalidate the same view.
 */
package unnamed;

import android.view.View;

public final class InvalidatingDrawable extends SpinnerDrawable {

    public final TargetView view;

    public final byte variant;

    public InvalidatingDrawable(TargetView view, byte variant) {
        super(false, true, true);
        this.variant = variant;
        this.view = view;
    }

    @Override
    public final void invalidateSelf() {
        // The byte is boxed and unboxed for the switch; every value reaches view.invalidate().
        Object obj = this.variant;
        View view;
        switch (((Number) obj).byteValue()) {
            case 0:
                view = this.view;
                view.invalidate();
                return;
            default:
                view = this.view;
                view.invalidate();
                return;
        }
    }
}

/*
 * Animation update listener that invalidates its target view on every frame so it redraws with the
 * animator's new value. Both kind values do exactly the same thing.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.view.View;

public final class ViewInvalidator implements ValueAnimator.AnimatorUpdateListener {
    public final byte kind;
    public final AnimatedView target;

    public ViewInvalidator(AnimatedView target, byte kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        switch (this.kind) {
            case 0:
                View view = this.target;
                view.invalidate();
                return;
            default:
                View view2 = this.target;
                view2.invalidate();
                return;
        }
    }
}

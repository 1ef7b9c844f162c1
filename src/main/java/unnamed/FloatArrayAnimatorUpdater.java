/*
 * Writes each animated Float from a ValueAnimator into one of two slots of the view's values array
 * and invalidates the view so it redraws; both kind branches do the same.
 */
package unnamed;

import android.animation.ValueAnimator;

public final class FloatArrayAnimatorUpdater implements ValueAnimator.AnimatorUpdateListener {
    public final byte kind;
    public final AnimatedValuesView view;
    public final boolean index;

    public FloatArrayAnimatorUpdater(AnimatedValuesView view, int index, byte kind) {
        super();
        this.kind = kind;
        this.view = view;
        // Any non-zero index selects slot 1 and zero selects slot 0, so an index of 5 also writes
        // values[1].
        this.index = index != 0;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animator) {
        switch(this.kind) {
            case 0: {
                this.view.values[this.index ? 1 : 0] = (Float) animator.getAnimatedValue();
                this.view.invalidate();
                return;
            }
            default: {
                this.view.values[this.index ? 1 : 0] = (Float) animator.getAnimatedValue();
                this.view.invalidate();
                return;
            }
        }
    }
}

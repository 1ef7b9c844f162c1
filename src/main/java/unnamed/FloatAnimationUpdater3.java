/*
 * Copies the animator's current Float value into the target item's progress, marks the
 * SliderController dirty and invalidates it so it redraws. Both modes run exactly the same steps.
 */
package unnamed;

import android.animation.ValueAnimator;

public final class FloatAnimationUpdater3 implements ValueAnimator.AnimatorUpdateListener {
    public final byte mode;
    public final SliderController view;
    public final AnimatedItem target;

    public FloatAnimationUpdater3(SliderController view, AnimatedItem snowflake, byte b) {
        this.mode = b;
        this.view = view;
        this.target = snowflake;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        byte b = this.mode;
        if (b == 0) {
            // The cast assumes the animator yields Float values, as ValueAnimator.ofFloat does;
            // any other value type throws ClassCastException.
            this.target.progress = (Float) valueAnimator.getAnimatedValue();
            this.view.dirty = true;
            this.view.invalidate();
            return;
        }
        this.target.progress = (Float) valueAnimator.getAnimatedValue();
        this.view.dirty = true;
        this.view.invalidate();
    }
}

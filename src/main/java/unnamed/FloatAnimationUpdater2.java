/*
 * Copies each animated Float value into the bar's progress and redraws the bar. Both mode branches
 * do the same thing.
 */
package unnamed;

import android.animation.ValueAnimator;

public final class FloatAnimationUpdater2 implements ValueAnimator.AnimatorUpdateListener {
    public final byte mode;
    public final BottomBar target;

    public FloatAnimationUpdater2(BottomBar bottomBar, byte mode) {
        this.mode = mode;
        target = bottomBar;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animator) {
        byte mode = this.mode;
        BottomBar bar = this.target;
        // getClass() makes a null target throw a NullPointerException here, before any field is
        // written.
        bar.getClass();
        switch (mode) {
            case 0:
                // The unboxing cast throws if the animator's values are not Floats.
                bar.progress = (Float)animator.getAnimatedValue();
                bar.invalidate();
                break;
            default:
                bar.progress = (Float) animator.getAnimatedValue();
                bar.invalidate();
                break;
        }
    }
}

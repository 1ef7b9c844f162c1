/*
 * Animator listener that copies each animated Float into the shared AnimationState3's
 * currentOffset. It then invalidates the AnimatedView so the next draw uses the new offset. Both
 * mode branches do this same work.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.view.View;

public final class FloatValueUpdater implements ValueAnimator.AnimatorUpdateListener {
    public final byte mode;
    public final AnimatedView view;
    public final AnimationState3 state;

    public FloatValueUpdater(AnimatedView view, AnimationState3 animationState3, byte mode) {
        this.mode = mode;
        this.view = view;
        this.state = animationState3;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animator) {
        byte mode = this.mode;
        AnimationState3 state = this.state;
        View view = this.view;
        switch (mode) {
            case 0:
                // The animator must produce Float values; any other type fails this cast with a
                // ClassCastException.
                state.currentOffset = (Float) animator.getAnimatedValue();
                view.invalidate();
                return;
            default:
                view.getClass();
                state.currentOffset = (Float) animator.getAnimatedValue();
                view.invalidate();
                return;
        }
    }
}

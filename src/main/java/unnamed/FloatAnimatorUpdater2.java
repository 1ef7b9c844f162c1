/*
 * Forwards each animation frame's value to one of three progress setters on the AnimatedPanel,
 * chosen by mode: 0 primary, 1 secondary, any other value tertiary.
 */
package unnamed;

import android.animation.ValueAnimator;

public final class FloatAnimatorUpdater2 implements android.animation.ValueAnimator.AnimatorUpdateListener {
    public final byte mode;
    public final AnimatedPanel target;

    public FloatAnimatorUpdater2(AnimatedPanel view, byte mode) {
        this.mode = mode;
        target = view;
    }

    @Override
    public final void onAnimationUpdate(android.animation.ValueAnimator animator) {
        switch (mode) {
            case 0: {
                // The cast requires a float-valued animator, such as one built by
                // ValueAnimator.ofFloat.
                target.setPrimaryProgress((Float) animator.getAnimatedValue());
                return;
            }
            case 1: {
                target.setSecondaryProgress((Float) animator.getAnimatedValue());
                return;
            }
            default: {
                target.setTertiaryProgress((Float) animator.getAnimatedValue());
            }
        }
    }
}

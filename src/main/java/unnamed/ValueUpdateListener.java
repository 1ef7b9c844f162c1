/*
 * Animator listener that copies the current animated Float into a view's progress field and
 * invalidates the view so it redraws. Kind 0 drives appearProgress and every other kind drives
 * selectProgress.
 */
package unnamed;

import android.animation.ValueAnimator;

public final class ValueUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    @Override
    public final void onAnimationUpdate(ValueAnimator animator) {
        byte kind = this.kind;
        AnimatedProgressView view = this.view;
        switch(kind) {
            case 0:
                // The animator must produce Float values, or the cast throws ClassCastException.
                view.appearProgress = (Float)animator.getAnimatedValue();
                view.invalidate();
                break;
            default:
                view.selectProgress = (Float)animator.getAnimatedValue();
                view.invalidate();
        }

    }

    public final byte kind;
    public final AnimatedProgressView view;

    public ValueUpdateListener(AnimatedProgressView view, byte kind) {
        this.kind = kind;
        this.view = view;
    }
}

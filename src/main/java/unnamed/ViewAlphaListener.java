/*
 * Animator update listener that copies the animated Float into one progress field of an
 * AnimatedView chosen by kind.
 */
package unnamed;

import android.animation.ValueAnimator;

public final class ViewAlphaListener
implements ValueAnimator.AnimatorUpdateListener {
    public final byte kind;
    public final AnimatedView view;

    public ViewAlphaListener(AnimatedView animatedView, byte kind) {
        this.kind = kind;
        this.view = animatedView;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        byte kind = this.kind;
        AnimatedView animatedView = this.view;
        switch (kind) {
            default: {
                // Kinds other than 0 and 1 drive appearProgress and request a redraw.
                animatedView.appearProgress = (Float)valueAnimator.getAnimatedValue();
                animatedView.invalidate();
                return;
            }
            case 1: {
                // pendingProgress is set without invalidate, so no redraw is requested.
                animatedView.pendingProgress = ((Float)valueAnimator.getAnimatedValue()).floatValue();
                return;
            }
            case 0: 
        }
        // Kind 0 leaves the switch with no work of its own and lands here, setting expandProgress.
        animatedView.expandProgress = ((Float)valueAnimator.getAnimatedValue()).floatValue();
        animatedView.invalidate();
    }
}

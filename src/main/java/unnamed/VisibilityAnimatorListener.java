/*
 * Hides one of the two views held by an AnimatedPanel when an animation ends, and the byte mode
 * given at construction decides which view.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

public final class VisibilityAnimatorListener extends AnimatorListenerAdapter {

    public final byte mode;
    public final AnimatedPanel recycler;

    public VisibilityAnimatorListener(AnimatedPanel recycler, byte mode) {
        super();
        this.mode = mode;
        this.recycler = recycler;
    }

    /**
     * Only the end callback is overridden, and the other animator callbacks keep the adapter's
     * empty bodies.
     */
    @Override
    public final void onAnimationEnd(Animator animation) {
        byte mode = this.mode;
        AnimatedPanel recycler = this.recycler;
        // Mode 0 hides firstView when the animation ends; every other mode value hides secondView.
        switch (mode) {
            case 0:
                recycler.views.firstView.setVisibility(View.GONE);
                return;
            default:
                recycler.views.secondView.setVisibility(View.GONE);
                return;
        }
    }
}

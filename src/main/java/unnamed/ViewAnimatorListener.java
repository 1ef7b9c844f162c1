/*
 * When an animation ends, clears the host's currentAnimator on the given ReactionsLayout. Mode 0
 * then requests a new layout; any other mode instead clears the layout's inAnimation flag.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

public final class ViewAnimatorListener extends AnimatorListenerAdapter {
    public final byte mode;
    public final ReactionsLayout owner;

    public ViewAnimatorListener(ReactionsLayout reactionsLayout, byte mode) {
        this.mode = mode;
        this.owner = reactionsLayout;
    }
    @Override
    public final void onAnimationEnd(Animator animator) {

        var kind = this.mode;
        ReactionsLayout layout = this.owner;

        switch (kind) {
            case 0:

                layout.host.currentAnimator = null;
                layout.requestLayout();
                break;
            default:
                layout.host.currentAnimator = null;
                layout.inAnimation = false;
        }
    }

}

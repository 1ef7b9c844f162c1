/*
 * Animator listener for a StateHolder2: when the animation ends it clears the owner's animating
 * flag and, only when animateIn is false, calls the owner's applyState with keepSelection,
 * animated, deferred and true.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

public final class AnimEndListener extends AnimatorListenerAdapter {
    public final boolean animateIn;
    public final boolean animated;
    public final boolean deferred;
    public final boolean keepSelection;
    public final StateHolder2 owner;

    public AnimEndListener(StateHolder2 stateHolder2, boolean animateIn, boolean keepSelection, boolean animated, boolean deferred) {
        this.owner = stateHolder2;
        this.animateIn = animateIn;
        this.keepSelection = keepSelection;
        this.animated = animated;
        this.deferred = deferred;
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        // Cleared before applyState is called, so the flag is already false during that call; for
        // an inward animation this is the only effect.
        this.owner.animating = false;
        if (!this.animateIn) {
            this.owner.applyState(this.keepSelection, this.animated, this.deferred, true);
        }
    }
}

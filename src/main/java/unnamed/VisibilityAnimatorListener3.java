/*
 * Hides the holder's animatedView when the animation it listens to ends.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

public final class VisibilityAnimatorListener3 extends AnimatorListenerAdapter {
    public final byte visibilityMode;
    public final EmptyStateView holder;

    /**
     * visibilityMode is stored as given and only read in onAnimationEnd.
     */
    public VisibilityAnimatorListener3(EmptyStateView emptyStateView, byte visibilityMode) {
        super();
        this.visibilityMode = visibilityMode;
        this.holder = emptyStateView;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        // Every branch sets View.GONE (8), so visibilityMode does not change the outcome.
        switch (this.visibilityMode) {
            case 0:
                this.holder.animatedView.setVisibility(8);
                break;
            case 1:
                this.holder.animatedView.setVisibility(8);
                break;
            default:
                this.holder.animatedView.setVisibility(8);
                break;
        }
    }
}

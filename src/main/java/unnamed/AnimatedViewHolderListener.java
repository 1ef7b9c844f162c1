/*
 * Sets the final visibility of an AnimatedViewHolder's three views once an animation ends. If
 * overlayShown is set, only the overlay stays visible. Otherwise the overlay is removed and either
 * the primary or the secondary view is hidden, depending on hidePrimary.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

public final class AnimatedViewHolderListener extends AnimatorListenerAdapter {
    public final AnimatedViewHolder host;

    public AnimatedViewHolderListener(AnimatedViewHolder holder) {
        this.host = holder;
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        AnimatedViewHolder holder = this.host;
        View visibleView = holder.overlayView;
        View secondaryView = holder.secondaryView;
        View primaryView = holder.primaryView;
        if (holder.overlayShown) {
            primaryView.setVisibility(View.INVISIBLE);
            secondaryView.setVisibility(View.INVISIBLE);
            visibleView.setVisibility(View.VISIBLE);
        } else {
            if (holder.hidePrimary) {
                primaryView.setVisibility(View.INVISIBLE);
            } else {
                secondaryView.setVisibility(View.INVISIBLE);
            }
            // GONE, unlike INVISIBLE, takes the overlay out of layout so it no longer reserves
            // space.
            visibleView.setVisibility(View.GONE);
        }
    }
}

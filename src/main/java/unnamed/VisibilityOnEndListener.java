/*
 * Sets one of a TwoViewAnimator's two views to GONE when the animation it listens to ends,
 * choosing the view by a byte fixed at construction.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

/**
 * Hides one of the owner's views when an animation ends.
 */
public final class VisibilityOnEndListener extends AnimatorListenerAdapter {

    public final TwoViewAnimator owner;
    public final byte visibilityType;

    public VisibilityOnEndListener(TwoViewAnimator owner, byte visibilityType) {
        super();
        this.visibilityType = visibilityType;
        this.owner = owner;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // 0 hides firstView; every other value, not just 1, hides secondView.
        switch (visibilityType) {
            case 0:
                owner.firstView.setVisibility(View.GONE);
                break;
            default:
                owner.secondView.setVisibility(View.GONE);
                break;
        }
    }
}

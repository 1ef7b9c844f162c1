/*
 * One animator listener class serves two item animations of ListItemAnimator, picked by
 * constructor: the one taking the view before the ViewPropertyAnimator sets mode 1, the other sets
 * mode 0. On end, mode 0 restores the view's alpha, scale and translation, dispatches an add as
 * finished and drops the holder from removeAnimations, while mode 1 restores alpha and scale,
 * dispatches a remove and drops it from fadeOutAnimations. Both then call dispatchFinishedWhenDone
 * on the animator.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.view.ViewPropertyAnimator;

import androidx.recyclerview.widget.RecyclerView.ViewHolder;

public final class ItemAnimatorListener extends AnimatorListenerAdapter {
    public final byte mode;
    public final ListItemAnimator animator;
    public final ViewHolder holder;
    public final View view;
    public final ViewPropertyAnimator viewAnimator;

    /**
     * Only the argument order picks the mode, so swapping view and viewAnimator selects the other
     * behaviour.
     */
    public ItemAnimatorListener(ListItemAnimator animator, ViewHolder holder, View view, ViewPropertyAnimator viewAnimator) {
        super();
        this.mode = 1;
        this.animator = animator;
        this.holder = holder;
        this.view = view;
        this.viewAnimator = viewAnimator;
    }

    public ItemAnimatorListener(ListItemAnimator animator, ViewHolder holder, ViewPropertyAnimator viewAnimator, View view) {
        super();
        this.mode = 0;
        this.animator = animator;
        this.holder = holder;
        this.viewAnimator = viewAnimator;
        this.view = view;
    }

    private final void onItemAddStart(Animator animation) {

    }

    private final void onItemRemoveStart(Animator animation) {

    }

    @Override
    public final void onAnimationCancel(Animator animation) {
        // Mode 0 keeps default cancel handling, while mode 1 restores alpha and scale at once;
        // onAnimationEnd still follows a cancel and does the bookkeeping.
        switch (mode) {
            case 0:
                super.onAnimationCancel(animation);
                break;
            default:
                View view = this.view;
                view.setAlpha(1.0F);
                // Scale is reset only when getTargetScale gives a positive value for the view, so
                // a target scale of 0 or less leaves scaleX and scaleY untouched.
                if (animator.getTargetScale(view) > 0.0F) {
                    view.setScaleX(1.0F);
                    view.setScaleY(1.0F);
                }
                break;
        }
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        ViewHolder holder = this.holder;
        ListItemAnimator animator = this.animator;
        ViewPropertyAnimator viewAnimator = this.viewAnimator;
        switch (mode) {
            case 0:
                // Clearing the listener first keeps it from firing again for later animations run
                // through the same ViewPropertyAnimator.
                viewAnimator.setListener(null);
                View view = this.view;
                view.setAlpha(1.0F);
                if (animator.getTargetScale(view) > 0.0F) {
                    view.setScaleX(1.0F);
                    view.setScaleY(1.0F);
                }
                view.setTranslationX(0.0F);
                view.setTranslationY(0.0F);
                animator.onAnimationEnded();
                animator.dispatchAddFinished(holder);
                animator.removeAnimations.remove(holder);
                animator.dispatchFinishedWhenDone();
                break;
            default:
                viewAnimator.setListener(null);
                this.view.setAlpha(1.0F);
                if (animator.getTargetScale(this.view) > 0.0F) {
                    this.view.setScaleX(1.0F);
                    this.view.setScaleY(1.0F);
                }
                animator.onRemoveStarting();
                animator.dispatchRemoveFinished(holder);
                animator.fadeOutAnimations.remove(holder);
                animator.dispatchFinishedWhenDone();
                break;
        }
    }

    @Override
    public final void onAnimationStart(Animator animation) {
        switch (mode) {
            case 0:
                break;
            default:
                break;
        }
    }
}

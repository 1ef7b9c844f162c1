/*
 * Finishes or cancels animations for several kinds of owner through one listener. The kind byte
 * picks the owner type that target is cast to, and the reversed and animated flags carry each
 * case's options. On end, each case settles the owner's final view state: it removes a leftover
 * title view, restores alpha, sets the final visibility or sets the expand progress. On cancel,
 * kinds 3, 4 and 5 only clear the stored animator reference, and kind 1 runs its full cleanup.
 * Kinds 3, 4 and 5 act only when the animation they receive is still the one the owner stores, so
 * a listener left over from a replaced animation doesn't touch newer state.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.view.ViewGroup;

import org.telegram.ui.ActionBar.ActionBar;
import org.telegram.ui.ActionBar.ActionBarLayout;
import org.telegram.ui.Components.AnimatedTextView;

// Shared animator listener; kind selects which owner's animation is being finished or cancelled.
public final class AnimatorCallback extends AnimatorListenerAdapter {

    /**
     * Selects the branch in both callbacks: 0 for the action bar title, 1 for an ActionBarLayout
     * transition, 2 for the expandable avatar, 3 for the action sheet, 4 for the video progress
     * icon and 5 for the header host. On end, any value not listed falls to the header branch.
     */
    public final byte kind;
    public final Object target;
    /**
     * Not final because onAnimationCancel sets it for kind 1, which makes the onAnimationEnd that
     * follows skip work the cancel already did.
     */
    public boolean reversed;
    public final boolean animated;

    /**
     * Header constructor: any non-zero transitionMode becomes reversed, which selects index 1 of
     * the header's animator and view arrays.
     */
    public AnimatorCallback(HeaderHost header, int transitionMode, boolean animated) {
        super();
        this.kind = 5;
        this.target = header;
        this.reversed = transitionMode != 0;
        this.animated = animated;
    }

    public AnimatorCallback(Object target, boolean reversed, boolean animated, byte kind) {
        this.kind = kind;
        this.target = target;
        this.reversed = reversed;
        this.animated = animated;
    }

    /**
     * Leaves reversed false, so the first end callback runs the transition cleanup unless a cancel
     * set it first.
     */
    public AnimatorCallback(ActionBarLayout layout, boolean animated) {
        this.kind = 1;
        this.target = layout;
        this.animated = animated;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        switch (kind) {
            case 0: {
                ActionBar actionBarView = (ActionBar) target;
                AnimatedTextView[] animatedTextViewArr = actionBarView.titleViews;
                // Slot 1 holds the outgoing title; it is detached from its parent if it has one,
                // and the slot is then nulled.
                if (animatedTextViewArr[1] != null) {
                    if (animatedTextViewArr[1].getParent() != null) {
                        ((ViewGroup) animatedTextViewArr[1].getParent()).removeView(animatedTextViewArr[1]);
                    }
                    animatedTextViewArr[1] = null;
                }
                actionBarView.titleAnimationRunning = false;
                // The subtitle becomes GONE only when both reversed and animated are set.
                if (reversed && animated) {
                    actionBarView.subtitleView.setVisibility(8);
                }
                actionBarView.requestLayout();
                break;
            }
            case 1: {
                ActionBarLayout actionBarLayout = (ActionBarLayout) target;
                // Skipped when a cancel already ran this cleanup and set reversed.
                if (!reversed) {
                    actionBarLayout.animationInProgress = false;
                    actionBarLayout.containerView.setAlpha(1.0f);
                    // Passes the animated flag through, whereas the cancel path always passes
                    // true.
                    actionBarLayout.onTransitionEnd(animated);
                    actionBarLayout.currentAnimation = null;
                    break;
                }
                break;
            }
            case 2: {
                ExpandableController expandableController = (ExpandableController) target;
                expandableController.expandAnimator = null;
                boolean z = reversed;
                // Settles at the end value: 1 when reversed, 0 otherwise.
                expandableController.updateExpandProgress(false, !z ? 0.0f : 1.0f);
                if (animated) {
                    ExpandableAvatarView expandableAvatarView = expandableController.avatarView;
                    // pendingProgress is reset to -1 before the expanded state named by reversed
                    // is committed.
                    expandableAvatarView.pendingProgress = -1.0f;
                    expandableAvatarView.setExpanded(z);
                    break;
                }
                break;
            }
            case 3: {
                boolean z2 = reversed;
                ActionSheet actionSheet = (ActionSheet) target;
                // Only the animator still stored as visibilityAnimator settles state; one already
                // replaced by a newer animator returns without touching any views.
                if (animation.equals(actionSheet.visibilityAnimator)) {
                    // Not reversed: the top view (unless pinned) and the overlay become INVISIBLE.
                    // Reversed with the panel shown: panelView is hidden only when there is no
                    // chat panel or it is closed.
                    if (!z2) {
                        if (!actionSheet.topViewPinned) {
                            actionSheet.topView.setVisibility(4);
                        }
                        actionSheet.overlayView.setVisibility(4);
                    } else if (actionSheet.panelShown) {
                        ChatPanel rowsViewPager = actionSheet.chatPanel;
                        if (rowsViewPager == null || rowsViewPager.isClosed()) {
                            actionSheet.panelView.setVisibility(4);
                        }
                    }
                    if (animated) {
                        actionSheet.updateLayout();
                        // bottomView becomes VISIBLE when reversed and GONE otherwise.
                        actionSheet.bottomView.setVisibility(z2 ? 0 : 8);
                    }
                    actionSheet.visibilityAnimator = null;
                    break;
                }
                break;
            }
            case 4: {
                VideoProgressBar progressBinder = (VideoProgressBar) target;
                AnimatorSet[] animatorSetArr = progressBinder.animators;
                int i = reversed ? 1 : 0;
                // Restores the icon only when reversed is true, animated is false, the finished
                // animation is the one in slot 0 and the icon's alpha isn't already 1. Because
                // reversed must be true, i is 1 and i^1 is always 0 here.
                if (animatorSetArr[i ^ 1] == null || !animatorSetArr[i ^ 1].equals(animation) || animated || !reversed || progressBinder.iconView.getAlpha() == 1.0f) {
                    break;
                }
                // Snaps the icon to full alpha, unit scale and VISIBLE.
                progressBinder.iconView.setAlpha(1.0f);
                progressBinder.iconView.setScaleX(1.0f);
                progressBinder.iconView.setScaleY(1.0f);
                progressBinder.iconView.setVisibility(0);
                break;
            }
            default: {
                HeaderHost headerHost = (HeaderHost) target;
                AnimatorSet[] animatorSetArr2 = headerHost.animatorSets;
                // The slot follows reversed (1 when reversed, 0 otherwise). The matching header
                // view becomes INVISIBLE only when animated is false, and the slot is cleared only
                // if it still holds this animation.
                int i = reversed ? 1 : 0;
                if (animatorSetArr2[i] != null && animatorSetArr2[i].equals(animation)) {
                    if (!animated) {
                        headerHost.headerViews[i].setVisibility(4);
                    }
                    animatorSetArr2[i] = null;
                    break;
                }
                break;
            }
        }
    }

    @Override
    public final void onAnimationCancel(Animator animation) {
        switch (kind) {
            case 1: {
                // Marks reversed so the onAnimationEnd that follows a cancel doesn't repeat this
                // cleanup.
                reversed = true;
                ActionBarLayout actionBarLayout = (ActionBarLayout) target;
                actionBarLayout.animationInProgress = false;
                actionBarLayout.containerView.setAlpha(1.0f);
                // Cancel always reports true to onTransitionEnd.
                actionBarLayout.onTransitionEnd(true);
                actionBarLayout.currentAnimation = null;
                break;
            }
            case 3: {
                ActionSheet actionSheet = (ActionSheet) target;
                if (animation.equals(actionSheet.visibilityAnimator)) {
                    actionSheet.visibilityAnimator = null;
                }
                break;
            }
            case 4: {
                VideoProgressBar progressBinder = (VideoProgressBar) target;
                AnimatorSet[] animatorSetArr = progressBinder.animators;
                // Uses the opposite index to the end path: slot 0 when reversed, 1 otherwise.
                int i = !reversed ? 1 : 0;
                if (animatorSetArr[i] != null && animatorSetArr[i].equals(animation)) {
                    animatorSetArr[i] = null;
                    break;
                }
                break;
            }
            case 5: {
                HeaderHost headerHost = (HeaderHost) target;
                AnimatorSet[] animatorSetArr2 = headerHost.animatorSets;
                int i = reversed ? 1 : 0;
                if (animatorSetArr2[i] != null && animatorSetArr2[i].equals(animation)) {
                    animatorSetArr2[i] = null;
                    break;
                }
                break;
            }
            default:
                // Kinds 0 and 2 do nothing extra on cancel; their end branch still runs when the
                // animator ends.
                super.onAnimationCancel(animation);
                break;
        }
    }
}

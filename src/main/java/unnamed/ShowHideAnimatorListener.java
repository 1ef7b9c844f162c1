/*
 * Serves as a single animator listener for many unrelated views and dialogs, picking its behaviour
 * from type. The type byte fixes which class target is cast to, and show fixes the direction that
 * just finished. On end, most types snap a progress field to its final value (1 for show, 0
 * otherwise), hide views that should be gone, and clear the owner's stored animator. Many types
 * first check that the finishing animator is still the one the owner holds, so a superseded
 * animation cannot overwrite newer state. Android calls onAnimationCancel before onAnimationEnd,
 * so clearing a field on cancel makes the following end callback skip its work for types 3, 4, 14,
 * 15, 16 and 18.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.MessagesController;
import org.telegram.messenger.R;
import org.telegram.ui.ActionBar.ActionBarPopupWindow;

public final class ShowHideAnimatorListener extends AnimatorListenerAdapter {

    /**
     * Direction of the animation that finished; most types map true to 1 and false to 0, but type
     * 8 uses params.maxProgress for true.
     */
    public final boolean show;
    /**
     * Its class must match type; a mismatched pair throws ClassCastException when the callback
     * casts it.
     */
    public final Object target;
    /**
     * Any value not handled in onAnimationEnd falls into the default branch, which casts target to
     * SlidingPanel, so unlisted types need a SlidingPanel target.
     */
    public final byte type;

    public ShowHideAnimatorListener(Object target, boolean show, byte type) {
        super();
        this.type = type;
        this.target = target;
        this.show = show;
    }

    @Override
    public void onAnimationCancel(Animator animator) {
        switch (this.type) {
            case 3:
                ((AlphaSetter) this.target).animator = null;
                return;
            case 4:
                ((ActionBarSheet) this.target).animator = null;
                return;
            case 14:
                ActionHandler3 actionHandler = (ActionHandler3) this.target;
                AnimatorSet animatorSet = actionHandler.animatorSet;
                // The equality check keeps the cancel of an older set from clearing a newer set
                // that has replaced it.
                if (animatorSet != null && animatorSet.equals(animator)) {
                    actionHandler.animatorSet = null;
                    return;
                }
                return;
            case 15:
                UpdateAppAlertDialog updateAppAlertDialog = (UpdateAppAlertDialog) this.target;
                AnimatorSet animatorSet2 = updateAppAlertDialog.fadeAnimator;
                if (animatorSet2 != null && animatorSet2.equals(animator)) {
                    updateAppAlertDialog.fadeAnimator = null;
                    return;
                }
                return;
            case 16:
                SearchPresenter searchPresenter = (SearchPresenter) this.target;
                AnimatorSet animatorSet3 = searchPresenter.animatorSet;
                if (animatorSet3 != null && animatorSet3.equals(animator)) {
                    searchPresenter.animatorSet = null;
                    return;
                }
                return;
            case 18:
                ColorOverlayView colorOverlayView = (ColorOverlayView) this.target;
                AnimatorSet animatorSet4 = colorOverlayView.animatorSet;
                if (animatorSet4 != null && animatorSet4.equals(animator)) {
                    colorOverlayView.animatorSet = null;
                    return;
                }
                return;
            default:
                // Types not listed get the adapter's empty default.
                super.onAnimationCancel(animator);
                return;
        }
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        switch (this.type) {
            case 0: {
                ReactionStyle reactionStyle = (ReactionStyle) this.target;
                // Identity check: an animator replaced before it ended has its end ignored, so the
                // newer animation's state wins.
                if (animator == reactionStyle.animator) {
                    reactionStyle.shownProgress = this.show ? 1.0f : 0.0f;
                    reactionStyle.setShown(reactionStyle.shownProgress);
                    if (!this.show) {
                        // A hidden view is taken out of layout only after the shown state has been
                        // set to 0.
                        reactionStyle.setVisibility(View.GONE);
                    }
                    reactionStyle.updateState(true);
                    return;
                }
                return;
            }
            case 1: {
                MediaPreviewDialog mediaPreviewDialog = (MediaPreviewDialog) this.target;
                mediaPreviewDialog.progress = this.show ? 1.0f : 0.0f;
                // Redraws only while the dialog is attached, since a detached container needs no
                // redraw.
                if (mediaPreviewDialog.attached) {
                    mediaPreviewDialog.containerView.invalidate();
                    return;
                }
                return;
            }
            case 2: {
                GiftBottomSheet giftBottomSheet = (GiftBottomSheet) this.target;
                ActionBarPopupWindow.ActionBarPopupWindowLayout layout = giftBottomSheet.popupLayout;
                giftBottomSheet.openProgress = this.show ? 1.0f : 0.0f;
                // Applies the final frame directly: back scale and eased alpha from openProgress,
                // then each item from its cascade value k. An item's offset is (1 - k) * -12dp, so
                // 0 when k is 1 and 12dp upward when k is 0.
                layout.setBackScaleY(giftBottomSheet.openProgress);
                layout.setAlpha(Interpolators2.easeOut.getInterpolation(giftBottomSheet.openProgress));
                int count = layout.getItemsCount();
                for (int i = 0; i < count; i++) {
                    float k = AndroidUtilities.cascade(giftBottomSheet.openProgress, i, count, 4.0f);
                    layout.f0.getChildAt(i).setTranslationY((1.0f - k) * AndroidUtilities.dp(-12.0f));
                    layout.f0.getChildAt(i).setAlpha(k);
                }
                giftBottomSheet.openAnimator = null;
                return;
            }
            case 3: {
                AlphaSetter alphaSetter = (AlphaSetter) this.target;
                // After a cancel the animator is already null, so the view keeps its visibility.
                if (alphaSetter.animator != null) {
                    View view = alphaSetter.targetView;
                    if (view != null) {
                        // INVISIBLE, not GONE, so the hidden view keeps its layout space.
                        if (!this.show) {
                            view.setVisibility(View.INVISIBLE);
                        }
                        alphaSetter.animator = null;
                        return;
                    }
                    return;
                }
                return;
            }
            case 4: {
                ActionBarSheet actionBarSheet = (ActionBarSheet) this.target;
                if (actionBarSheet.animator != null) {
                    actionBarSheet.animator = null;
                    if (!this.show) {
                        actionBarSheet.fadeView.setVisibility(View.INVISIBLE);
                        return;
                    }
                    return;
                }
                return;
            }
            case 5: {
                SlideMenuView slideMenuView = (SlideMenuView) this.target;
                ValueAnimator valueAnimator = slideMenuView.progressAnimator;
                // Snaps progress only when the ending animator is still the stored one, then
                // clears it.
                if (valueAnimator != null && valueAnimator.equals(animator)) {
                    slideMenuView.progress = this.show ? 1.0f : 0.0f;
                    slideMenuView.progressAnimator = null;
                    return;
                }
                return;
            }
            case 6: {
                ContentSheetView contentSheetView = (ContentSheetView) this.target;
                // For this type the view is removed from layout when show is true, and the
                // animator is cleared in either direction.
                if (this.show) {
                    contentSheetView.setVisibility(View.GONE);
                }
                contentSheetView.animator = null;
                return;
            }
            case 7: {
                InputHost inputHost = (InputHost) this.target;
                if (!this.show) {
                    inputHost.panel.setVisibility(View.GONE);
                }
                inputHost.panelAnimator = null;
                return;
            }
            case 8: {
                AccountState accountState = (AccountState) this.target;
                // The transition helper is finished before progress is snapped, and then both the
                // current peer view (when there is one) and the container are redrawn.
                accountState.transitionHelper.finish();
                accountState.progress = this.show ? accountState.params.maxProgress : 0.0f;
                View view2 = accountState.peerPager.getCurrentPeerView();
                if (view2 != null) {
                    view2.invalidate();
                }
                accountState.containerView.invalidate();
                accountState.animator = null;
                return;
            }
            case 9: {
                // Runs the adapter's default first, then snaps progress and redraws.
                super.onAnimationEnd(animator);
                AvatarView avatarView = (AvatarView) this.target;
                avatarView.progress = this.show ? 1.0f : 0.0f;
                avatarView.invalidate();
                return;
            }
            case 10: {
                ReactionsPopupDialog reactionsPopupDialog = (ReactionsPopupDialog) this.target;
                reactionsPopupDialog.expandProgress = this.show ? 1.0f : 0.0f;
                return;
            }
            case 11: {
                ListController listController = (ListController) this.target;
                long dialogId = listController.dialogId;
                // Identity check, as in type 0; a stale animator changes nothing.
                if (listController.animator == animator) {
                    listController.progress = this.show ? 1.0f : 0.0f;
                    listController.updateLayout();
                    listController.animating = false;
                    // Both button icons follow sideTabsBottom, and the tab layout flags are then
                    // stored in preferences under keys derived from dialogId.
                    listController.firstButton.setImageResource(listController.sideTabsBottom ? R.drawable.msg_arrow_back : R.drawable.msg_list);
                    listController.secondButton.setImageResource(listController.sideTabsBottom ? R.drawable.msg_arrow_back : R.drawable.msg_arrow_forward);
                    listController.animator = null;
                    MessagesController.getInstance(listController.account).preferences.edit().putBoolean(MathUtils.keyFor(dialogId, "topicssidetabs"), listController.sideTabs).putBoolean(MathUtils.keyFor(dialogId, "topicssidetabsb"), listController.sideTabsBottom).apply();
                    // A state requested while animating is applied now
                    Boolean bool = listController.pendingShow;
                    // this.show is compared with the unboxed request: a request for the direction
                    // just reached is dropped, an opposite one starts a new animation. pendingShow
                    // is cleared before animateTo so that animation's own end does not replay it.
                    if (bool != null && this.show != bool) {
                        boolean pending = listController.pendingShow;
                        listController.pendingShow = null;
                        listController.animateTo(pending);
                    }
                    SelectionHost2 selectionHost = new SelectionHost2(this, (byte) 29);
                    AndroidUtilities.runOnUIThread(selectionHost);
                    return;
                }
                return;
            }
            case 12: {
                ToggleView toggleView = (ToggleView) this.target;
                toggleView.progress = this.show ? 1.0f : 0.0f;
                // Snaps progress and refreshes state; there is no animator field to clear for this
                // type.
                toggleView.updateState();
                return;
            }
            case 13: {
                ExpandableSectionView expandableSectionView = (ExpandableSectionView) this.target;
                expandableSectionView.progress = this.show ? 1.0f : 0.0f;
                expandableSectionView.updateState();
                // State is refreshed before layout after progress is snapped.
                expandableSectionView.updateLayout();
                return;
            }
            case 14: {
                ActionHandler3 actionHandler = (ActionHandler3) this.target;
                AnimatorSet animatorSet = actionHandler.animatorSet;
                if (animatorSet != null && animatorSet.equals(animator)) {
                    // Show hides secondView and hide hides firstView; the set reference itself is
                    // left for the cancel path to clear.
                    if (this.show) {
                        actionHandler.secondView.setVisibility(View.INVISIBLE);
                        return;
                    } else {
                        actionHandler.firstView.setVisibility(View.INVISIBLE);
                        return;
                    }
                }
                return;
            }
            case 15: {
                UpdateAppAlertDialog updateAppAlertDialog = (UpdateAppAlertDialog) this.target;
                AnimatorSet animatorSet2 = updateAppAlertDialog.fadeAnimator;
                if (animatorSet2 != null && animatorSet2.equals(animator)) {
                    if (!this.show) {
                        // The overlay is hidden only on the hide direction, and the stored set is
                        // cleared in both.
                        updateAppAlertDialog.overlayView.setVisibility(View.INVISIBLE);
                    }
                    updateAppAlertDialog.fadeAnimator = null;
                    return;
                }
                return;
            }
            case 16: {
                SearchPresenter searchPresenter = (SearchPresenter) this.target;
                AnimatorSet animatorSet3 = searchPresenter.animatorSet;
                if (animatorSet3 != null && animatorSet3.equals(animator)) {
                    if (!this.show) {
                        // The panel stays laid out (INVISIBLE) after hiding; the set is cleared
                        // either way.
                        searchPresenter.panel.setVisibility(View.INVISIBLE);
                    }
                    searchPresenter.animatorSet = null;
                    return;
                }
                return;
            }
            case 17: {
                CrossfadeView crossfadeView = (CrossfadeView) this.target;
                crossfadeView.animator = null;
                // On show the two text views swap, so slot 0 always holds the visible one, and the
                // old one is hidden.
                if (this.show) {
                    TextView textView = crossfadeView.textViews[0];
                    crossfadeView.textViews[0] = crossfadeView.textViews[1];
                    crossfadeView.textViews[1] = textView;
                    textView.setVisibility(View.GONE);
                }
                // Slot 1's drawable is promoted to slot 0 unless keepDrawable is set; keepDrawable
                // is then reset, so it applies to one animation only.
                if (!crossfadeView.keepDrawable) {
                    Drawable[] drawableArr = crossfadeView.drawables;
                    Drawable drawable = drawableArr[1];
                    if (drawable != null) {
                        drawableArr[0] = drawable;
                        drawableArr[1] = null;
                    }
                }
                crossfadeView.keepDrawable = false;
                // currentValue takes nextValue unless keepValue is set, and progress returns to 0
                // so the next crossfade starts from the beginning.
                if (!crossfadeView.keepValue) {
                    crossfadeView.currentValue = crossfadeView.nextValue;
                }
                crossfadeView.progress = 0.0f;
                crossfadeView.invalidate();
                return;
            }
            case 18: {
                ColorOverlayView colorOverlayView = (ColorOverlayView) this.target;
                AnimatorSet animatorSet4 = colorOverlayView.animatorSet;
                if (animatorSet4 != null && animatorSet4.equals(animator)) {
                    colorOverlayView.animatorSet = null;
                    if (!this.show) {
                        // On hide the background becomes 0, fully transparent, once this set is
                        // confirmed as the current one.
                        colorOverlayView.setBackgroundColor(0);
                        return;
                    }
                    return;
                }
                return;
            }
            case 19: {
                SearchFieldView searchFieldView = (SearchFieldView) this.target;
                TextBuffer textBuffer = searchFieldView.searchField;
                // Visibility, clearing and keyboard follow searchVisible, not show; a hidden field
                // is emptied so reopening starts blank.
                if (!searchFieldView.searchVisible) {
                    textBuffer.setVisibility(View.GONE);
                    textBuffer.setText("");
                }
                searchFieldView.searchProgress = this.show ? 1.0f : 0.0f;
                textBuffer.setAlpha(searchFieldView.searchProgress);
                searchFieldView.invalidate();
                // Focus and the keyboard go with visibility: shown for a visible field, cleared
                // and hidden otherwise.
                if (searchFieldView.searchVisible) {
                    textBuffer.requestFocus();
                    AndroidUtilities.showKeyboard(textBuffer);
                    return;
                } else {
                    textBuffer.clearFocus();
                    AndroidUtilities.hideKeyboard(textBuffer);
                    return;
                }
            }
            default: {
                SlidingPanel slidingPanel = (SlidingPanel) this.target;
                View view2 = slidingPanel.overlayView;
                // The overlay is taken out of layout only when the panel is not opened; its alpha
                // still follows the snapped progress.
                if (!slidingPanel.opened) {
                    view2.setVisibility(View.GONE);
                }
                slidingPanel.openProgress = this.show ? 1.0f : 0.0f;
                view2.setAlpha(slidingPanel.openProgress);
                slidingPanel.setOpenProgress(slidingPanel.openProgress);
                // Offsets scale with progress: at 1 the middle view sits 56dp and the end view
                // 112dp to the right, and at 0 both return to 0.
                slidingPanel.middleView.setTranslationX(AndroidUtilities.dp(56.0f) * slidingPanel.openProgress);
                slidingPanel.endView.setTranslationX(AndroidUtilities.dp(112.0f) * slidingPanel.openProgress);
                slidingPanel.invalidate();
                return;
            }
        }
    }
}

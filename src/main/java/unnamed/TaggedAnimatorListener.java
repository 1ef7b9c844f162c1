/*
 * Runs end-of-animation cleanup for many unrelated views and controllers through one listener
 * class. The kind byte fixed at construction decides how target is cast and which fields or views
 * are reset when an animation ends or, for kind 18, is cancelled. Several kinds clear a stored
 * animator only when it is the one finishing, so a newer animation that replaced it keeps its
 * reference. Kind 27 also needs the layout manager passed to its own constructor.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.view.ViewGroup;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.ui.ActionBar.ActionBarMenu;
import org.telegram.ui.ActionBar.Theme;
import org.telegram.ui.Components.ChatAttachAlertPhotoLayout;
import org.telegram.ui.Components.CheckBox;
import org.telegram.ui.Components.CheckBoxBase;
import org.telegram.ui.Components.MessageTransitionView;

// Shared animator listener; kind selects which target and cleanup is handled.
public final class TaggedAnimatorListener extends AnimatorListenerAdapter {
    public final byte kind;
    public final Object target;
    /**
     * Set only by the kind 27 constructor and read only by kind 27; the generic constructor leaves
     * it null.
     */
    public androidx.recyclerview.widget.RecyclerView.LayoutManager layoutManager;

    /**
     * Always kind 27 with a ViewHolderItem target.
     */
    public TaggedAnimatorListener(ViewHolderItem itemViewController, androidx.recyclerview.widget.RecyclerView.LayoutManager itemAnimator) {
        this.kind = 27;
        this.target = itemViewController;
        this.layoutManager = itemAnimator;
    }

    /**
     * kind must match target's type as cast in the callbacks, or a callback throws
     * ClassCastException.
     */
    public TaggedAnimatorListener(Object target, byte kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onAnimationCancel(Animator animator) {
        switch (this.kind) {
            // Android calls onAnimationEnd after onAnimationCancel, so clearing currentAnimator
            // here makes the equals test in the kind 18 end branch fail, and a cancelled animation
            // leaves dismissed unchanged.
            case 18:
                ((CameraInitHandler) this.target).layout.currentAnimator = null;
                return;
            default:
                super.onAnimationCancel(animator);
                return;
        }
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        byte kind = this.kind;
        Object obj = this.target;
        switch (kind) {
            case 0:
                ScrollState scrollState = ((EmojiKeyboardView) obj).host;
                // Restores the saved scroll position only if this animator is still the current
                // one; an animator replaced by a newer one ends without touching state.
                if (scrollState.currentAnimator == animation) {
                    scrollState.currentAnimator = null;
                    scrollState.editField.getEditText().setScrollY(scrollState.scrollY);
                    return;
                }
                return;
            case 1:
                // Kinds 1 and 2 clear the same kind of panel field; kind 1 reaches the panel
                // through an AppMetrics wrapper.
                AnimatingPanel animatingPanel = (AnimatingPanel) ((AppMetrics) obj).target;
                if (animation.equals(animatingPanel.currentAnimator)) {
                    animatingPanel.currentAnimator = null;
                    return;
                }
                return;
            case 2:
                AnimatingPanel animatingPanel2 = (AnimatingPanel) obj;
                if (animation.equals(animatingPanel2.currentAnimator)) {
                    animatingPanel2.currentAnimator = null;
                    return;
                }
                return;
            // 8 is View.GONE, which kinds 10, 12, 13, 15 and 24 also use; 4 is View.INVISIBLE,
            // which keeps the view's layout space.
            case 3:
                ((ToggleView) obj).contentView.setVisibility(8);
                return;
            case 4:
                ListHost2 listHost2 = (ListHost2) obj;
                View view = listHost2.headerView;
                if (view != null) {
                    // Detaches the header from its parent before dropping the reference, so the
                    // view leaves the layout as well as this field.
                    if (view.getParent() != null) {
                        ((ViewGroup) listHost2.headerView.getParent()).removeView(listHost2.headerView);
                    }
                    listHost2.headerView = null;
                }
                listHost2.pendingView = null;
                super.onAnimationEnd(animation);
                return;
            case 5:
                TranslatedViews translatedViews = (TranslatedViews) obj;
                // Only views flagged visible have their translation reset, while extraView is
                // reset whenever it exists.
                if (translatedViews.topVisible) {
                    translatedViews.topView.setTranslationY(0.0f);
                }
                if (translatedViews.middleVisible) {
                    translatedViews.middleView.setTranslationY(0.0f);
                }
                if (translatedViews.bottomVisible) {
                    translatedViews.bottomView.setTranslationY(0.0f);
                }
                View view2 = translatedViews.extraView;
                if (view2 != null) {
                    view2.setTranslationY(0.0f);
                }
                // Releases slot 1 of the owner's animated-views array.
                translatedViews.owner.animatedViews[1] = null;
                return;
            case 6:
                ChatTopView chatTopView = (ChatTopView) obj;
                chatTopView.setAnimatedTop(0);
                View view3 = chatTopView.topView;
                if (view3 != null && view3.getVisibility() == 0) {
                    // Places the visible top view by its enter progress: at progress 1 it sits at
                    // topOffset, and at progress 0.5 with height 100 it sits at topOffset + 50.
                    chatTopView.topView.setTranslationY(chatTopView.topOffset + ((1.0f - chatTopView.getTopViewEnterProgress()) * chatTopView.topView.getLayoutParams().height));
                }
                chatTopView.chatHost.pendingAnimator = null;
                return;
            case 7:
                IconButtonState iconButtonState = (IconButtonState) obj;
                // Picks one of four icon resources from the checked state and the dark theme flag.
                iconButtonState.holder.iconView.setBtnResId(iconButtonState.checked ? Theme.dark ? 2131231391 : 2131232425 : Theme.dark ? 2131231390 : 2131232426);
                return;
            case 8:
                TransitionPreDrawListener transitionPreDrawListener = (TransitionPreDrawListener) ((CellHolder) obj).listener;
                MessageTransitionView messageTransitionView = transitionPreDrawListener.owner.chatActivity.transitionView;
                // Hides and resets the chat's transition view only if one exists.
                if (messageTransitionView != null) {
                    messageTransitionView.setIsMessageTransition(false);
                    transitionPreDrawListener.owner.chatActivity.transitionView.resetTransition();
                    transitionPreDrawListener.owner.chatActivity.transitionView.setVisibility(4);
                    return;
                }
                return;
            case 9:
                TransitionPreDrawListener transitionPreDrawListener2 = (TransitionPreDrawListener) obj;
                ChatController2 chatController2 = transitionPreDrawListener2.owner;
                // Drops the cell from the visible set and redraws the fragment and list when the
                // fragment view exists. It then restores full alpha and marks the cell's
                // transition finished.
                chatController2.chatActivity.visibleCells.remove(transitionPreDrawListener2.cell);
                View view4 = chatController2.chatActivity.fragmentView;
                if (view4 != null) {
                    view4.invalidate();
                    chatController2.chatActivity.listView.invalidate();
                }
                transitionPreDrawListener2.cell.setAlpha(1.0f);
                transitionPreDrawListener2.cell.getTransitionParams().transitionRunning = false;
                return;
            case 10:
                ((KeyboardOwnerTwo) obj).bodyHolder.footerView.setVisibility(8);
                return;
            case 11:
                ((ProgressState) obj).progress = 1.0f;
                return;
            case 12:
                ((ActionSheet) ((MultiTargetTextWatcher) obj).target).footerView.setVisibility(8);
                return;
            case 13:
                ((ButtonHolder) obj).buttonView.hintView.setVisibility(8);
                return;
            case 14:
                ActionSheet actionSheet = (ActionSheet) obj;
                actionSheet.animatorSet = null;
                // Outside fullscreen, the shadow is always hidden, and the bottom bar only when
                // the title view has no tag, nothing is pending and the sheet is not dismissing.
                // In fullscreen, only the action menu is hidden, if present.
                if (!actionSheet.isFullscreen) {
                    if (actionSheet.titleView.getTag() == null && actionSheet.pendingCount == 0 && !actionSheet.dismissing) {
                        actionSheet.bottomBar.setVisibility(4);
                    }
                    actionSheet.shadowView.setVisibility(4);
                    return;
                }
                ActionBarMenu actionBarMenu = actionSheet.actionMenu;
                if (actionBarMenu != null) {
                    actionBarMenu.setVisibility(4);
                    return;
                }
                return;
            case 15:
                ((ListFooter) obj).footerView.setVisibility(8);
                return;
            case 16:
                super.onAnimationEnd(animation);
                FileUploader fileUploader = (FileUploader) obj;
                // Hides the progress view, zeroes progress and returns the content view to full
                // alpha, unit scale and no translation.
                fileUploader.progressView.setVisibility(8);
                fileUploader.progress = 0;
                View view5 = fileUploader.contentView;
                view5.setAlpha(1.0f);
                view5.setScaleX(1.0f);
                view5.setScaleY(1.0f);
                view5.setTranslationX(0.0f);
                view5.invalidate();
                return;
            case 17:
                FileUploader fileUploader2 = ((ReplyHolder) obj).uploader;
                // The indicator is hidden only when it carries no tag; the pending reference is
                // cleared either way.
                if (fileUploader2.indicator.getTag() == null) {
                    fileUploader2.indicator.setVisibility(4);
                }
                fileUploader2.pending = null;
                return;
            case 18:
                ChatAttachAlertPhotoLayout photoLayout = ((CameraInitHandler) obj).layout;
                // Marks the layout dismissed only when this animator is still current.
                if (animation.equals(photoLayout.currentAnimator)) {
                    photoLayout.dismissed = true;
                    photoLayout.currentAnimator = null;
                    return;
                }
                return;
            case 19:
                ReactionView reactionView = (ReactionView) obj;
                // Clears the selected preview and the pending flag, then redraws.
                reactionView.previewList.selectedPreview = null;
                reactionView.previewList.hasPendingAnimation = false;
                reactionView.invalidate();
                return;
            case 20:
                ReactionHolder reactionHolder = (ReactionHolder) obj;
                // Sets animating to true at the end and redraws the holder's content view.
                reactionHolder.reactionView.animating = true;
                reactionHolder.holderView.contentView.invalidate();
                return;
            case 21:
                ((ChatEditHost) obj).container.setVisibility(4);
                return;
            case 22:
                PressState pressState = (PressState) obj;
                pressState.pressed = false;
                pressState.active = false;
                return;
            case 23:
                SwipeView swipeView = (SwipeView) obj;
                // Resets the swipe offset and scale, redraws both views, then runs any pending
                // action once.
                swipeView.offsetX = 0.0f;
                swipeView.scale = 1.0f;
                View view6 = swipeView.snapshotView;
                if (view6 != null) {
                    view6.invalidate();
                }
                swipeView.overlayView.invalidate();
                ActionRunnable9 actionRunnable9 = swipeView.pendingAction;
                if (actionRunnable9 != null) {
                    actionRunnable9.run();
                    // pendingAction is cleared only after run returns.
                    swipeView.pendingAction = null;
                    return;
                }
                return;
            case 24:
                StickerPanel stickerPanel = (StickerPanel) obj;
                stickerPanel.setVisibility(8);
                StickerHolder stickerHolder = stickerPanel.stickerView;
                // The sticker child is removed and forgotten if present; the listener is cleared
                // in all cases.
                if (stickerHolder != null) {
                    stickerPanel.removeView(stickerHolder);
                    stickerPanel.stickerView = null;
                }
                stickerPanel.listener = null;
                return;
            case 25:
                DrawerView drawerView = (DrawerView) obj;
                // Uses the same detach pattern as kind 4, applied to the drawer's shadow.
                View view7 = drawerView.shadow;
                if (view7 != null) {
                    if (view7.getParent() != null) {
                        ((ViewGroup) drawerView.shadow.getParent()).removeView(drawerView.shadow);
                    }
                    drawerView.shadow = null;
                }
                drawerView.listener = null;
                super.onAnimationEnd(animation);
                return;
            case 26:
                RadialRevealImageView radialRevealImageView = (RadialRevealImageView) obj;
                // Drops the gradient, shader, anchor, filter and image before the view is passed
                // to AndroidUtilities.releaseView.
                radialRevealImageView.gradient = null;
                radialRevealImageView.paint.setShader(null);
                radialRevealImageView.anchorView = null;
                radialRevealImageView.anchorColorFilter = null;
                radialRevealImageView.setImageDrawable(null);
                AndroidUtilities.releaseView(radialRevealImageView);
                return;
            case 27:
                ViewHolderItem viewHolderItem = (ViewHolderItem) obj;
                View view8 = viewHolderItem.itemView;
                view8.setAlpha(1.0f);
                // Lets the layout manager handle the view again, then removes it from the
                // fragment's container; layoutManager is null unless the kind 27 constructor was
                // used.
                layoutManager.stopIgnoringView(view8);
                ((ChatInfoFragment) viewHolderItem.fragment).container.removeView(view8);
                return;
            case 28:
                CheckBox checkBox = (CheckBox) obj;
                // For checkboxes, the current animator is cleared only if it is this one, and the
                // draw animator is dropped only when the box ended unchecked.
                if (animation.equals(checkBox.currentAnimator)) {
                    checkBox.currentAnimator = null;
                }
                if (!checkBox.checked) {
                    checkBox.drawAnimator = null;
                    return;
                }
                return;
            default:
                // Any kind not listed above, including 29, is treated as a CheckBoxBase with the
                // same rule, dropping pendingAnimator instead.
                CheckBoxBase checkBoxBase = (CheckBoxBase) obj;
                if (animation.equals(checkBoxBase.currentAnimator)) {
                    checkBoxBase.currentAnimator = null;
                }
                if (!checkBoxBase.checked) {
                    checkBoxBase.pendingAnimator = null;
                    return;
                }
                return;
        }
    }
}

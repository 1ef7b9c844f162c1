/*
 * Applies the end or cancel of an animation to one of several owner objects, chosen by the byte
 * kind. The target is cast to the type that kind expects. The value is the index, height, scroll
 * position, colour, alpha or generation number that the end handler commits. Only kind 2 does
 * anything on cancel. On end, most kinds reset transient animation state on the target and then
 * request a redraw or relayout.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.content.DialogInterface;
import android.graphics.Paint;
import android.view.View;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.NotificationCenter;
import org.telegram.ui.ActionBar.BottomSheet;
import org.telegram.ui.Components.ChatActivityEnterView;
import org.telegram.ui.Components.RoundVideoDrawer;
import org.telegram.ui.LaunchActivity;

/** Animator listener whose end and cancel handling is selected by {@code kind}. */
public final class TaggedAnimatorListener2 extends AnimatorListenerAdapter {
    /**
     * Picks the branch in both callbacks; if the target's type doesn't match the kind, the cast
     * throws a ClassCastException.
     */
    public final byte kind;
    public final Object target;
    /**
     * Its meaning depends on kind: for example, the final alpha for kind 0, a colour for kind 1, a
     * scroll offset for kind 4 and a flip generation for kind 5.
     */
    public final int value;

    public TaggedAnimatorListener2(Object target, int value, byte kind) {
        this.kind = kind;
        this.target = target;
        this.value = value;
    }

    @Override
    public final void onAnimationCancel(Animator animator) {
        // Kind 2 falls out of the switch into the bottom-sheet code below; every other kind takes
        // the adapter's default and returns.
        switch (this.kind) {
            default: {
                super.onAnimationCancel(animator);
                return;
            }
            case 2: 
        }
        BottomSheet bottomSheet = (BottomSheet)this.target;
        AnimatorSet animatorSet = bottomSheet.currentAnimation;
        // The identity check stops a cancel of an older animation from clearing state that belongs
        // to a newer one already stored in currentAnimation.
        if (animatorSet != null && animatorSet.equals(animator)) {
            bottomSheet.currentAnimation = null;
            bottomSheet.currentAnimationType = 0;
        }
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        int value = this.value;
        Object target = this.target;
        // Kinds with no case of their own, such as 13 or a negative value, reach the selection
        // reset in default, while kind 0 falls out of the switch to the setAlpha call at the end.
        switch (this.kind) {
            default: {
                SelectionAnimationState state = (SelectionAnimationState)target;
                state.selectedIndex = value;
                // Resetting progress to 0 with the new index committed leaves the state at rest on
                // the chosen item.
                state.progress = 0.0f;
                return;
            }
            case 12: {
                PreDrawAnimator preDrawAnimator = (PreDrawAnimator)target;
                preDrawAnimator.owner.positions.remove(value);
                // The redraw lets the list draw without the removed entry.
                preDrawAnimator.recyclerView.invalidate();
                return;
            }
            case 11: {
                SlideshowBlock slideshowBlock = (SlideshowBlock)target;
                slideshowBlock.currentIndex = value;
                slideshowBlock.dragOffset = 0.0f;
                View view = slideshowBlock.contentView;
                // Without a content view, only the state changes and there is nothing to
                // invalidate.
                if (view == null) return;
                view.invalidate();
                return;
            }
            case 10: {
                RequestLayoutView requestLayoutView = (RequestLayoutView)target;
                requestLayoutView.itemHeight = value;
                requestLayoutView.offset = 0.0f;
                // Both calls are needed: a height change alters measured size, so a redraw alone
                // would not resize.
                requestLayoutView.requestLayout();
                requestLayoutView.invalidate();
                return;
            }
            case 9: {
                ViewHolderItem holderItem = (ViewHolderItem)target;
                ItemEnterAnimator enterAnimator = (ItemEnterAnimator)holderItem.itemAnimator;
                enterAnimator.pendingPositions.remove(value);
                // Marking the animator dirty after removing the position makes it recompute on the
                // next draw the invalidate triggers.
                enterAnimator.dirty = true;
                enterAnimator.recyclerView.invalidate();
                return;
            }
            case 8: {
                ScrollHost scrollHost = (ScrollHost)target;
                scrollHost.pendingAction = null;
                scrollHost.owner.heights.delete(value);
                return;
            }
            case 7: {
                DragState dragState = (DragState)target;
                // Clears the press, commits the selection and drops the tracker before telling
                // listeners, so they see the final state.
                dragState.pressedIndex = -1;
                dragState.selectedIndex = value;
                dragState.progress = 0.0f;
                dragState.tracker = null;
                dragState.notifyChanged();
                return;
            }
            case 6: {
                LaunchActivity launchActivity = (LaunchActivity)target;
                launchActivity.selectTab(value);
                return;
            }
            case 5: {
                RoundVideoDrawer drawer = (RoundVideoDrawer)target;
                // only the most recent flip finishes the flip state
                if (value != drawer.flipGeneration) return;
                // Example: if flips with generations 3 and 4 overlap, the end of flip 3 returns
                // above and only flip 4 resets the rotation and reports completion.
                drawer.flipView.setRotationY(0.0f);
                drawer.flipCompleted = true;
                drawer.flipAnimator = null;
                Logger2.log("RoundVideo camera flip visual animation completed: elapsedMs=" + RoundVideoDrawer.elapsedSinceFlip(drawer));
                drawer.onCameraFlipped();
                return;
            }
            case 4: {
                ListFooter footer = (ListFooter)target;
                WebViewContainer container = footer.webViewContainer;
                // The web view may be absent; the scroll is skipped, but the animator reference is
                // still handled below.
                if (container.getWebView() != null) {
                    container.getWebView().setScrollY(value);
                }
                // Only the animator still stored on the footer is cleared, so a newer scroll
                // started meanwhile is not forgotten.
                if (animator != footer.scrollAnimator) return;
                footer.scrollAnimator = null;
                return;
            }
            case 3: {
                ChatActivityEnterView enterView = (ChatActivityEnterView)target;
                View parentView = enterView.parentView;
                enterView.animating = false;
                enterView.pendingAnimation = null;
                View panelView = enterView.panelView;
                if (panelView != null) {
                    // A fixed height takes precedence, so the animated target height is written
                    // only when none is set.
                    if (enterView.fixedHeight == null) {
                        panelView.getLayoutParams().height = value;
                    }
                    // Layer type 0 is View.LAYER_TYPE_NONE, which removes the layer the panel used
                    // during the animation.
                    enterView.panelView.setLayerType(0, null);
                }
                if (parentView != null) {
                    parentView.requestLayout();
                    parentView.setForeground(null);
                    parentView.setWillNotDraw(false);
                }
                // If the keyboard is up and the panel is still visible, a follow-up animation to
                // the panel height starts at once.
                if (enterView.keyboardVisible && enterView.isPanelVisible()) {
                    enterView.animatePanel(0, enterView.panelHeight, true, true);
                }
                DeferredRunnable endAction = enterView.endAction;
                if (endAction != null) {
                    // The end action runs at most once, because it is cleared right after it runs.
                    endAction.run();
                    enterView.endAction = null;
                }
                enterView.transitionLock.cancel();
                return;
            }
            case 2: {
                BottomSheet bottomSheet = (BottomSheet)target;
                AnimatorSet animatorSet = bottomSheet.currentAnimation;
                if (animatorSet != null && animatorSet.equals(animator)) {
                    bottomSheet.currentAnimation = null;
                    bottomSheet.currentAnimationType = 0;
                    DialogInterface.OnClickListener listener = bottomSheet.onClickListener;
                    if (listener != null) {
                        // The listener receives the sheet as the dialog and value as the chosen
                        // item, only when this was the sheet's current animation.
                        listener.onClick(bottomSheet, value);
                    }
                    AndroidUtilities.runOnUIThread(new ResetRunnable(this, (byte)6));
                }
                // Posted on every end of a kind 2 animation, whether or not it was the current
                // one.
                NotificationCenter.getGlobalInstance().postNotification(100, 512);
                return;
            }
            case 1: {
                ColorEditor colorEditor = (ColorEditor)target;
                Paint swatchPaint = colorEditor.swatchPaint;
                swatchPaint.setColor(value);
                colorEditor.refresh();
                colorEditor.view.invalidate();
                PlaceholderView placeholder = colorEditor.placeholder;
                if (placeholder != null) {
                    // Example: black has luminance 0, so it passes true; white has luminance 1, so
                    // it passes false; the cutoff is 0.721.
                    placeholder.setLightTheme(AndroidUtilities.getLuminance(swatchPaint.getColor()) <= 0.721f, false);
                    colorEditor.placeholder.setBackgroundColor(swatchPaint.getColor());
                }
                colorEditor.updateTheme();
                return;
            }
            // Empty case: control leaves the switch and reaches the setAlpha call after it.
            case 0: 
        }
        ((BaseDrawable)target).setAlpha(value);
    }
}

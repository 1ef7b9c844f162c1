/*
 * One listener class serves many animations of the chat input panel, and the kind given at
 * construction picks the cleanup that runs. Odd kinds 5, 7 and 9 track buttonsAnimation and even
 * kinds 6, 8 and 10 track sendButtonAnimation. Each clears its field only when the finishing
 * animator is the one still stored there, so a newer animation started in the meantime is not
 * lost. Kinds 0 to 4 and 11 act only on end; any kind not listed falls back to the adapter and, on
 * end, restores alpha.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.widget.FrameLayout;

import org.telegram.ui.Components.ChatActivityEnterView;

// Animator listener for the chat input panel; `kind` selects which animation it finishes.
public final class EnterViewAnimatorListener extends AnimatorListenerAdapter {

    public final byte kind;
    public final ChatActivityEnterView view;

    public EnterViewAnimatorListener(ChatActivityEnterView view, byte kind) {
        this.kind = kind;
        this.view = view;
    }

    @Override
    public final void onAnimationCancel(Animator animator) {
        ChatActivityEnterView view = this.view;
        switch (kind) {
            case 5:
                // On cancel only the stored reference is dropped; the hide or reset work done on
                // end is skipped, so the views stay as the cancelled animation left them.
                if (animator.equals(view.buttonsAnimation)) {
                    view.buttonsAnimation = null;
                }
                break;
            case 6:
                if (animator.equals(view.sendButtonAnimation)) {
                    view.sendButtonAnimation = null;
                }
                break;
            case 7:
                if (animator.equals(view.buttonsAnimation)) {
                    view.buttonsAnimation = null;
                }
                break;
            case 8:
                if (animator.equals(view.sendButtonAnimation)) {
                    view.sendButtonAnimation = null;
                }
                break;
            case 9:
                if (animator.equals(view.buttonsAnimation)) {
                    view.buttonsAnimation = null;
                }
                break;
            case 10:
                if (animator.equals(view.sendButtonAnimation)) {
                    view.sendButtonAnimation = null;
                }
                break;
            default:
                super.onAnimationCancel(animator);
                break;
        }
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        ChatActivityEnterView view = this.view;
        switch (kind) {
            case 0: {
                // Kind 0 ends the record animation: it clears the reference, resets the record
                // circle (if any) to progress 0, requests layout and tells the notifier the
                // animation is done.
                view.recordAnimation = null;
                RecordCircleView recordCircle = view.recordCircle;
                if (recordCircle != null) {
                    recordCircle.setProgress(0.0F);
                }
                view.requestLayout();
                view.animationNotifier.onAnimationFinished();
                break;
            }
            case 1:
                view.topViewAnimation = null;
                // Layer type 0 is View.LAYER_TYPE_NONE, which drops the layer used while the top
                // view was animating.
                view.topView.setLayerType(0, null);
                break;
            case 2:
                view.topViewAnimation = null;
                view.topView.setLayerType(0, null);
                // Kind 2 differs from kind 1 only by also notifying that the animation finished.
                view.animationNotifier.onAnimationFinished();
                break;
            case 3:
                // Kind 3 hides the overlay; 8 is View.GONE, and 0, used below, is View.VISIBLE.
                view.overlayView.setVisibility(8);
                break;
            case 4: {
                EnterPopupView popupView = view.popupView;
                if (popupView != null) {
                    popupView.setVisibility(8);
                }
                // Kind 4 runs after the popup closes. It removes the popup view from layout, tells
                // the panel, returns focus to focusTarget when one is set, and refreshes the
                // controls.
                view.onPopupHidden();
                View focusTarget = view.focusTarget;
                if (focusTarget != null) {
                    focusTarget.requestFocus();
                }
                view.updateControls();
                break;
            }
            case 5:
                if (animator.equals(view.buttonsAnimation)) {
                    view.attachLayout.setVisibility(8);
                    view.buttonsAnimation = null;
                }
                break;
            case 6:
                if (animator.equals(view.sendButtonAnimation)) {
                    view.getSendButtonInternal().setVisibility(8);
                    view.cancelButton.setVisibility(8);
                    view.botButtonContainer.setVisibility(8);
                    ScheduleButtonView scheduleButton = view.scheduleButton;
                    if (scheduleButton != null) {
                        scheduleButton.setVisibility(8);
                    }
                    view.sendButtonAnimation = null;
                    // After the send button group is hidden, buttonsState is reset to 0.
                    view.buttonsState = 0;
                }
                break;
            case 7:
                if (animator.equals(view.buttonsAnimation)) {
                    view.buttonsAnimation = null;
                }
                break;
            case 8:
                if (animator.equals(view.sendButtonAnimation)) {
                    view.getSendButtonInternal().setVisibility(8);
                    view.cancelButton.setVisibility(8);
                    ChatActivityEnterView.resetButtons(view);
                    view.botButtonContainer.setVisibility(8);
                    // Unlike kind 6, kind 8 also calls resetButtons and makes the schedule button
                    // visible instead of hiding it.
                    view.scheduleButton.setVisibility(0);
                    view.sendButtonAnimation = null;
                    view.buttonsState = 0;
                }
                break;
            case 9:
                if (animator.equals(view.buttonsAnimation)) {
                    view.buttonsAnimation = null;
                }
                break;
            case 10:
                if (animator.equals(view.sendButtonAnimation)) {
                    // Kind 10 resets the buttons and then shows the bot button container if it
                    // exists.
                    ChatActivityEnterView.resetButtons(view);
                    view.sendButtonAnimation = null;
                    view.buttonsState = 0;
                    FrameLayout botButtonContainer = view.botButtonContainer;
                    if (botButtonContainer != null) {
                        botButtonContainer.setVisibility(0);
                    }
                }
                break;
            case 11: {
                View actionButtonsContainer = view.actionButtonsContainer;
                if (actionButtonsContainer != null) {
                    // Kind 11 restores full scale to the action buttons after a scale animation.
                    actionButtonsContainer.setScaleX(1.0F);
                    actionButtonsContainer.setScaleY(1.0F);
                }
                break;
            }
            default: {
                // Any kind not listed restores full opacity to the action and bot button
                // containers after the adapter's default runs.
                super.onAnimationEnd(animator);
                View actionButtonsContainer = view.actionButtonsContainer;
                if (actionButtonsContainer != null) {
                    actionButtonsContainer.setAlpha(1.0F);
                }
                View botButtonContainer = view.botButtonContainer;
                if (botButtonContainer != null) {
                    botButtonContainer.setAlpha(1.0F);
                }
                break;
            }
        }
    }
}

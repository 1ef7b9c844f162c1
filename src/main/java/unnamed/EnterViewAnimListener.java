/*
 * Finishes one of three view transitions on the FrameLayout it was given, with kind choosing
 * which. Kind 0 resets a ChatActivityEnterView panel, kind 1 switches which PremiumBadgeView
 * button is shown, and any other kind commits a StateSwitcherView state. The layout must be of the
 * class its kind expects, or the cast throws ClassCastException. The visibility argument is
 * narrowed to a byte and is read only when the animation ends.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.widget.FrameLayout;

import org.telegram.ui.Components.ChatActivityEnterView;

public final class EnterViewAnimListener extends AnimatorListenerAdapter {

    public final byte kind;
    public final FrameLayout layout;
    public final byte visibility;


    public EnterViewAnimListener(FrameLayout layout, int visibility, byte kind) {
        this.kind = kind;
        this.layout = layout;
        this.visibility = (byte) visibility;
    }


    @Override
    public final void onAnimationEnd(Animator animation) {
        byte type = kind;
        byte visibility = this.visibility;

        switch (type) {
            case 0: {
                ChatActivityEnterView view = (ChatActivityEnterView) layout;

                // Only a target of 0 resets panelState. The rest of the cleanup runs for every
                // target: it puts the panel back at its rest position, hides it and clears the
                // stored animator.
                if (visibility == 0) {
                    view.panelState = 0;
                }

                view.panelAnimator = null;
                view.animatedPanel.setTranslationY(0);
                view.animatedPanel.setVisibility(View.GONE);
                view.panelController.update();

                if (view.progressTarget != null) {
                    view.progressTarget.setProgress(0.0f);
                }

                view.requestLayout();

                break;
            }

            case 1: {
                PremiumBadgeView badge = (PremiumBadgeView) layout;

                // Exactly one button stays visible for targets 1, 2 and 3, and any other value
                // hides all three.
                badge.actionButton.setVisibility(visibility == 1 ? View.VISIBLE : View.GONE);
                badge.addButton.setVisibility(visibility == 2 ? View.VISIBLE : View.GONE);
                badge.removeButton.setVisibility(visibility == 3 ? View.VISIBLE : View.GONE);

                break;
            }

            default: {
                StateSwitcherView ickyChat = (StateSwitcherView) layout;

                // The state is applied only if the view is not stopped, but the animator reference
                // is cleared in both cases.
                if (!ickyChat.isStopped()) {
                    ickyChat.setState(visibility);
                }

                ickyChat.stateAnimator = null;

                break;
            }
        }
    }

    @Override
    public final void onAnimationStart(Animator animation) {
        switch (kind) {
            case 1: {
                PremiumBadgeView badge = (PremiumBadgeView) layout;

                // All three buttons are shown while the animation runs, and onAnimationEnd then
                // hides all but the chosen one.
                badge.actionButton.setVisibility(View.VISIBLE);
                badge.addButton.setVisibility(View.VISIBLE);
                badge.removeButton.setVisibility(View.VISIBLE);

                break;
            }

            default: {
                super.onAnimationStart(animation);
            }
        }
    }
}

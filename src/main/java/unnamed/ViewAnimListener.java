/*
 * Returns a ChatController's views to rest when an animation ends, with kind choosing which. Kind
 * 0 resets and hides the overlay, and kind 1 puts slidingView back at zero translation. Any other
 * kind also resets slidingView, clears animating and calls onPanelSettled.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

public final class ViewAnimListener extends AnimatorListenerAdapter {

    public final byte kind;
    public final ChatController owner;


    public ViewAnimListener(ChatController owner, byte kind) {
        this.kind = kind;
        this.owner = owner;
    }


    @Override
    public final void onAnimationEnd(Animator animation) {
        byte kind = this.kind;

        ChatController owner = this.owner;
        switch (kind) {
            case 0: {
                owner.overlayProgress = 0;
                // overlayProgress and alpha are reset along with hiding and clearing, so no partly
                // faded state remains.
                owner.overlayView.setAlpha(1);
                owner.overlayView.setVisibility(View.GONE);
                owner.overlayView.clear();

                break;
            }

            case 1: {
                owner.slidingView.setTranslationY(0);

                break;
            }

            default: {
                owner.animating = false;
                owner.slidingView.setTranslationY(0);
                owner.onPanelSettled();

                break;
            }
        }
    }
}

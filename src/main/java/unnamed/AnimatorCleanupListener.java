/*
 * Clears or relays animator state on a BottomBar owner, with kind picking the behaviour. Kind 0
 * drops pendingAnimator when its animation ends and notifies the owner. Kind 1 requests a layout
 * when its animation starts. Every kind other than 0 drops layoutAnimator when its animation ends.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

public final class AnimatorCleanupListener extends AnimatorListenerAdapter {

    public final byte kind;
    public final BottomBar owner;


    public AnimatorCleanupListener(BottomBar owner, byte kind) {
        this.kind = kind;
        this.owner = owner;
    }


    @Override
    public final void onAnimationEnd(Animator animation) {
        byte kind = this.kind;
        BottomBar owner = this.owner;
        switch (kind) {
            case 0: {
                // Only the animator still stored on the owner is cleared, so a replacement started
                // in the meantime is left in place.
                if (owner.pendingAnimator == animation) {
                    owner.pendingAnimator = null;
                    owner.onPendingAnimatorEnd();
                }

                break;
            }

            default: {
                if (owner.layoutAnimator == animation) {
                    owner.layoutAnimator = null;
                }

                break;
            }
        }
    }

    @Override
    public final void onAnimationStart(Animator animation) {
        switch (kind) {
            case 1: {
                LayoutHost pending = owner.layoutHost;
                if (pending != null) {
                    ((LayoutHostAdapter)pending).owner.container.requestLayout();
                }

                break;
            }

            default: {
                super.onAnimationStart(animation);
                break;
            }
        }
    }
}

/*
 * Reacts to an AnimatedView2 animator ending in one of two ways, chosen by type, and both ways
 * clear the owner's runningAnimator.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import org.telegram.messenger.AndroidUtilities;

public final class AnimatorEndListener3 extends AnimatorListenerAdapter {
    public final AnimatedView2 owner;
    public final byte type;

    public AnimatorEndListener3(AnimatedView2 owner, byte type) {
        super();
        this.type = type;
        this.owner = owner;
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        switch (type) {
            case 0:
                owner.runningAnimator = null;
                // Type 0 posts a DeferredTask2 to run after hideDelay and keeps it in
                // hideRunnable, so the owner holds the pending task.
                AndroidUtilities.runOnUIThread(owner.hideRunnable = new DeferredTask2(this, (byte) 15), owner.hideDelay);
                break;
            default:
                // Any other type marks a finished hide, and INVISIBLE keeps the view's layout
                // space.
                owner.setVisibility(View.INVISIBLE);
                owner.hideAnimation = null;
                owner.runningAnimator = null;
        }
    }
}

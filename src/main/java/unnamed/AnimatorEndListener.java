/*
 * When an animation ends, clears the owner's reference to the matching animator, chosen by kind: 0
 * clears showAnimator, 1 clears hideAnimator, and any other value clears scaleAnimator.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

public final class AnimatorEndListener extends AnimatorListenerAdapter {
    public final byte kind;
    public final AnimationOwner owner;

    public AnimatorEndListener(AnimationOwner mediaBanTooltip, byte b) {
        super();
        this.kind = b;
        this.owner = mediaBanTooltip;
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        // Only the owner's field is nulled here; the animator itself is neither cancelled nor
        // touched.
        switch (this.kind) {
            case 0:
                this.owner.showAnimator = null;
                return;
            case 1:
                this.owner.hideAnimator = null;
                return;
            default:
                this.owner.scaleAnimator = null;
                return;
        }
    }
}

/*
 * An animation end listener for InactiveChannelsFragment whose mode byte chooses what to reset
 * once an animation finishes.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

public final class VisibilityAnimatorListener2 extends AnimatorListenerAdapter {
    public final byte mode;
    public final InactiveChannelsFragment owner;

    public VisibilityAnimatorListener2(InactiveChannelsFragment inactiveChannelsFragment, byte b) {
        this.mode = b;
        this.owner = inactiveChannelsFragment;
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        InactiveChannelsFragment inactiveChannelsFragment = this.owner;
        switch (this.mode) {
            // Mode 0 clears animatorState and hides footerView as GONE (8); mode 1 only clears
            // animatorState.
            case 0:
                inactiveChannelsFragment.animatorState = 0;
                inactiveChannelsFragment.footerView.setVisibility(8);
                return;
            case 1:
                inactiveChannelsFragment.animatorState = 0;
                return;
            // Any other mode hides progressView and leaves animatorState unchanged.
            default:
                inactiveChannelsFragment.progressView.setVisibility(8);
                return;
        }
    }
}

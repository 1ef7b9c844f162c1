/*
 * Clears one of three animator fields on the host when that animator finishes, choosing the field
 * by the mode byte. Mode 1 also sets the chips progress to 1.0 once the animation ends.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

public final class AnimationEndListener11 extends AnimatorListenerAdapter {

    public final byte mode;
    public final UsernameEditor host;

    public AnimationEndListener11(UsernameEditor host, byte mode) {
        this.mode = mode;
        this.host = host;
    }

    @Override public final void onAnimationEnd(Animator animator) {
        switch (mode) {
            case 0:
                // The identity check matters if a newer animator has been stored since this one
                // started: that newer animator's field is left alone.
                if (host.tagsShowAnimator == animator) {
                    host.tagsShowAnimator = null;
                }
                break;
            case 1:
                if (host.tagsAnimator == animator) {
                    host.tagsAnimator = null;
                }
                host.setChipsProgress(1.0f);
                break;
            default:
                if (host.progressAnimator == animator) {
                    host.progressAnimator = null;
                }
                break;
        }
    }
}

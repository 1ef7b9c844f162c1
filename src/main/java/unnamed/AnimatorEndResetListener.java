/*
 * Resets a StateAnimatedView when its state animation ends. Progress goes back to 0, the running
 * animator reference is cleared and the current state is applied again. Every kind runs the same
 * steps.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

public final class AnimatorEndResetListener extends AnimatorListenerAdapter {
    public final byte kind;
    public final StateAnimatedView owner;

    @Override
    public final void onAnimationEnd(Animator animation) {
        switch (kind) {
            case 0 -> {
                super.onAnimationEnd(animation);
                // Progress and runningAnimator are cleared before applyState runs, so applyState
                // sees zero progress and no running animator.
                owner.state.progress = 0;
                owner.runningAnimator = null;
                owner.applyState(owner.currentState);
            }
            case 1 -> {
                super.onAnimationEnd(animation);
                owner.state.progress = 0;
                owner.runningAnimator = null;
                owner.applyState(owner.currentState);
            }
            case 2 -> {
                super.onAnimationEnd(animation);
                owner.state.progress = 0;
                owner.runningAnimator = null;
                owner.applyState(owner.currentState);
            }
            default -> {
                super.onAnimationEnd(animation);
                owner.state.progress = 0;
                owner.runningAnimator = null;
                owner.applyState(owner.currentState);
            }
        }
    }

    public AnimatorEndResetListener(StateAnimatedView owner, byte kind) {
        this.kind = kind;
        this.owner = owner;
    }
}

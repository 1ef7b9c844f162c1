/*
 * Adapts Animator callbacks so that ending or cancelling an animation calls finish on the stored
 * callback, while starting one passes the stored action to zo.B1 only when a holder was supplied.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

public final class AnimationEndListener2 extends AnimatorListenerAdapter {

    public final AnimationCallback callback;
    public final ActionSheet holder;
    public final Renderer action;

    public AnimationEndListener2(AnimationCallback callback, ActionSheet holder, Renderer action) {
        this.callback = callback;
        this.holder = holder;
        this.action = action;
    }

    @Override
    public final void onAnimationCancel(Animator animation) {
        this.callback.finish();
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        this.callback.finish();
    }

    @Override
    public final void onAnimationStart(Animator animation) {
        // Only the holder is tested for null; the action is what gets passed on, whatever its
        // value.
        if (this.holder != null) {
            zo.B1(this.action);
        }
    }
}

package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import org.telegram.plus.update.UpdateButton;

/**
 * The end of the update bar's slide: kind 0 (slid in) only lets the animation go; kind 1 (slid
 * out) also hides the bar, unless it was asked to show again meanwhile.
 */
public final class AnimationEndListener extends AnimatorListenerAdapter {
    public final UpdateButton target;
    public final byte kind;

    public AnimationEndListener(UpdateButton target, byte kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        UpdateButton button = target;
        if (kind != 0 && button.getTag() == null) {
            button.setVisibility(View.INVISIBLE);
        }
        button.animatorSet = null;
    }
}

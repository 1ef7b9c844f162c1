package unnamed;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.StateListAnimator;
import android.view.View;
import android.view.animation.OvershootInterpolator;

/** Makes a view shrink a little while pressed and spring back when released. */
public class PressEffects {

    /**
     * Gives the view a pressed-state animation: while pressed it shrinks by the given fraction, and
     * on release it springs back with an overshoot of the given tension. Both run for the
     * animators' default duration.
     */
    public static void apply(View view, float scale, float tension) {
        if (view == null) {
            return;
        }
        AnimatorSet pressed = new AnimatorSet();
        pressed.playTogether(
                ObjectAnimator.ofFloat(view, View.SCALE_X, 1f - scale),
                ObjectAnimator.ofFloat(view, View.SCALE_Y, 1f - scale));

        AnimatorSet released = new AnimatorSet();
        released.playTogether(
                ObjectAnimator.ofFloat(view, View.SCALE_X, 1f),
                ObjectAnimator.ofFloat(view, View.SCALE_Y, 1f));
        released.setInterpolator(new OvershootInterpolator(tension));

        StateListAnimator animator = new StateListAnimator();
        animator.addState(new int[]{android.R.attr.state_pressed}, pressed);
        animator.addState(new int[0], released);
        view.setStateListAnimator(animator);
    }

    public static void attach(View view, float scale, float tension) {
        apply(view, scale, tension);
    }

    /** The effect with the values StarGiftUniqueAlert gives its label next to this call: 5% smaller, tension 1.2. */
    public static void attachDefault(View view) {
        apply(view, 0.05f, 1.2f);
    }
}

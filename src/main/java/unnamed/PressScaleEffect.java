package unnamed;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.StateListAnimator;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.view.animation.OvershootInterpolator;

/** Makes a view shrink a little while pressed and spring back when released. */
public class PressScaleEffect {

    /**
     * Gives the view a pressed-state animation: while pressed it shrinks by the given fraction, and
     * on release it springs back with an overshoot of the given tension.
     */
    public static void apply(View view, float scale, float tension) {
        if (view == null) {
            return;
        }
        AnimatorSet pressed = new AnimatorSet();
        pressed.playTogether(
                ObjectAnimator.ofFloat(view, View.SCALE_X, 1f - scale),
                ObjectAnimator.ofFloat(view, View.SCALE_Y, 1f - scale));
        pressed.setDuration(100);
        pressed.setInterpolator(new LinearInterpolator());

        AnimatorSet released = new AnimatorSet();
        released.playTogether(
                ObjectAnimator.ofFloat(view, View.SCALE_X, 1f),
                ObjectAnimator.ofFloat(view, View.SCALE_Y, 1f));
        released.setDuration(350);
        released.setInterpolator(new OvershootInterpolator(tension));

        StateListAnimator animator = new StateListAnimator();
        animator.addState(new int[]{android.R.attr.state_pressed}, pressed);
        animator.addState(new int[0], released);
        view.setStateListAnimator(animator);
    }
}

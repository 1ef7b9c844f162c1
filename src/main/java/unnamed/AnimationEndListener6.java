/*
 * Handles the end of an ActionButton animation in one of two ways, chosen by the stored type byte:
 * type 0 clears the button's animating flag and asks its controller to refresh, while any other
 * type sets pressProgress to 1 and redraws.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

public final class AnimationEndListener6 extends AnimatorListenerAdapter {

    public final ActionButton button;
    public final byte type;

    public AnimationEndListener6(ActionButton button, byte type) {
        this.type = type;
        this.button = button;
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        byte type = this.type;
        ActionButton button = this.button;
        switch (type) {
            case 0:
                button.animating = false;
                button.controller.refresh(null, false, true);
                return;
            default:
                button.pressProgress = 1.0f;
                button.invalidate();
                return;
        }
    }
}

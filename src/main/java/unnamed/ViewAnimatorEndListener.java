/*
 * An animation end listener that resets or hides a single view, choosing the action by its mode
 * byte.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

public final class ViewAnimatorEndListener extends AnimatorListenerAdapter {

    public final byte mode;
    public final View target;

    @Override
    public final void onAnimationEnd(Animator animator) {
        switch (this.mode) {
            case 0:
                // Mode 0 returns a horizontally shifted view to its resting position.
                this.target.setTranslationX(0.0f);
                return;
            case 1:
                // Mode 1 clears the view's background.
                this.target.setBackground(null);
                return;
            // Mode 2 and every other value hide the view the same way through UiUtils.
            case 2:
                UiUtils.hideView(this.target);
                return;
            default:
                UiUtils.hideView(this.target);
                return;
        }
    }

    public ViewAnimatorEndListener(View view, byte mode) {
        this.mode = mode;
        this.target = view;
    }
}

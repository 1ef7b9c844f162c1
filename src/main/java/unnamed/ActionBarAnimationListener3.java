/*
 * Ends an ActionBarLayout transition when an animation finishes, and optionally stamps when the
 * transition began. The byte passed to the constructor selects the behaviour: mode 0 records the
 * current time on the layout when the animation starts. Any other mode leaves the start to the
 * adapter's empty default. Both modes call finishTransition(false) once the animation ends.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.graphics.drawable.Drawable;

import org.telegram.ui.ActionBar.ActionBarLayout;

public final class ActionBarAnimationListener3 extends AnimatorListenerAdapter {

    public final byte mode;
    public final ActionBarLayout layout;

    public ActionBarAnimationListener3(ActionBarLayout layout, byte mode) {
        this.mode = mode;
        this.layout = layout;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        byte b = this.mode;
        ActionBarLayout layout = this.layout;
        // Each branch does the same thing, so the mode only changes how the start is handled.
        switch (b) {
            case 0: {
                Drawable drawable = ActionBarLayout.shadowDrawable;
                layout.finishTransition(false);
                return;
            }
            default: {
                Drawable drawable = ActionBarLayout.shadowDrawable;
                layout.finishTransition(false);
                return;
            }
        }
    }

    @Override
    public final void onAnimationStart(Animator animation) {
        switch (this.mode) {
            case 0: {
                // Wall-clock milliseconds are written straight into the layout, where its own
                // transition code can read them later.
                layout.transitionStartTime = System.currentTimeMillis();
                return;
            }
            default: {
                super.onAnimationStart(animation);
                return;
            }
        }
    }
}

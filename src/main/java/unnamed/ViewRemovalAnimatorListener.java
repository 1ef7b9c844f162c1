/*
 * When an animation ends, removes the given views from an AnimatedInputLayout and resets its
 * animation state: pending items are cleared, the running animation and animating flag are reset,
 * and the input field may draw its cursor again.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import java.util.ArrayList;

public final class ViewRemovalAnimatorListener extends AnimatorListenerAdapter {
    public final byte variant;
    public final AnimatedInputLayout view;
    public final ArrayList views;

    public ViewRemovalAnimatorListener(AnimatedInputLayout view, ArrayList views, byte variant) {
        super();
        this.variant = variant;
        this.view = view;
        this.views = views;
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        // Variant 0 and every other value run the same steps.
        switch (this.variant) {
            case 0:
                ArrayList removedViews = this.views;
                AnimatedInputLayout view = this.view;
                // Views leave the layout in list order before any state is reset.
                for(int i=0;i<removedViews.size();i++) {
                    view.removeView((View) removedViews.get(i));
                }
                // These fields are reset only after every listed view has been removed.
                view.pendingItems.clear();
                view.runningAnimation = null;
                view.isAnimating = false;
                ((InputFieldHolder)view.inputHost).inputField.setAllowDrawCursor(true);
                return;
            default:
                ArrayList views = this.views;
                AnimatedInputLayout view2 = this.view;
                for(int i=0;i<views.size();i++) {
                    view2.removeView((View) views.get(i));
                }
                view2.pendingItems.clear();
                view2.runningAnimation = null;
                view2.isAnimating = false;
                ((InputFieldHolder)view2.inputHost).inputField.setAllowDrawCursor(true);
                return;
        }
    }
}

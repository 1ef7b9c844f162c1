/*
 * Animator update listener that moves a PipManager's floating window along one axis as the
 * animation runs. Kind 0 writes the animated Float into layoutParams.x and calls updatePosition(),
 * and any other kind writes layoutParams.y. Both then push the new params to the WindowManager
 * only while windowView has a parent, so nothing is sent for a view that is not attached.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.view.View;

public final class PanelPositionListener implements ValueAnimator.AnimatorUpdateListener {
    public final PipManager manager;
    public final byte kind;

    public PanelPositionListener(PipManager pipManager, byte kind) {
        this.kind = kind;
        this.manager = pipManager;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animator) {
        byte kind = this.kind;
        PipManager dropAdapter = this.manager;
        switch (kind) {
            case 0:
                float floatValue = ((Float) animator.getAnimatedValue()).floatValue();
                // The cast truncates toward zero, so an animated value of 12.9 gives x = 12.
                dropAdapter.layoutParams.x = (int) floatValue;
                dropAdapter.updatePosition();
                View view = dropAdapter.windowView;
                if (view.getParent() != null) {
                    dropAdapter.windowManager.updateViewLayout(view, dropAdapter.layoutParams);
                    return;
                }
                return;
            default:
                float floatValue2 = ((Float) animator.getAnimatedValue()).floatValue();
                dropAdapter.layoutParams.y = (int) floatValue2;
                View view2 = dropAdapter.windowView;
                if (view2.getParent() != null) {
                    dropAdapter.windowManager.updateViewLayout(view2, dropAdapter.layoutParams);
                    return;
                }
                return;
        }
    }
}

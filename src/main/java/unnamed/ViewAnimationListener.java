/*
 * A single update listener serving several animators on an ActiveScreen, selected by part. Part 0
 * moves from fromState to toState, and any part above 4 moves in reverse and stores the result in
 * currentState. Parts 1 and 2 update appearProgress or childProgress, and then both recompute the
 * child's scale and alpha from the two values. Parts 3 and 4 only refresh.
 */
package unnamed;

import android.animation.ValueAnimator;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.Utilities;

public final class ViewAnimationListener implements ValueAnimator.AnimatorUpdateListener {
    public final byte part;
    public final ActiveScreen parent;
    public ViewAnimationListener(ActiveScreen screen, byte i) {
        part = i;
        parent = screen;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        switch (part) {
            case 0: {
                // This reads the fraction from the screen's stateAnimator, not from the animator
                // passed in.
                parent.applyState(AndroidUtilities.interpolate(parent.fromState, parent.toState, parent.stateAnimator.getAnimatedFraction()));
                return;
            }
            case 1: {
                parent.setAlpha(parent.appearProgress = (Float) valueAnimator.getAnimatedValue());
                if (parent.childView != null) {
                    // Scale is lerp(0.9, 1, childProgress) times appearProgress × 1.25 clamped to
                    // the 0 to 1 range. With childProgress at 1 and appearProgress at 0.5, the
                    // scale is 0.625; at 0.8 or above it reaches 1.
                    parent.childView.setScaleX(AndroidUtilities.lerp(0.9f, 1.0f, parent.childProgress) * Utilities.clamp(this.parent.appearProgress * 1.25f, 1.0f, 0.0f));
                    parent.childView.setScaleY(AndroidUtilities.lerp(0.9f, 1.0f, parent.childProgress) * Utilities.clamp(parent.appearProgress * 1.25f, 1.0f, 0.0f));
                    // Alpha stays 0 until appearProgress passes 0.8. For example, appearProgress
                    // 0.9 with childProgress 1 gives 0.1 × 5 = 0.5.
                    parent.childView.setAlpha(parent.childProgress * Math.max(0.0f, parent.appearProgress - 0.8f) * 5.0f);
                }
                // Only this part invalidates, because it is the only one that changes the screen's
                // own alpha.
                parent.invalidate();
                return;
            }
            case 2: {
                parent.childProgress = (Float) valueAnimator.getAnimatedValue();
                if (parent.childView != null) {
                    parent.childView.setScaleX(AndroidUtilities.lerp(0.9f, 1.0f, parent.childProgress) * Utilities.clamp(parent.appearProgress * 1.25f, 1.0f, 0.0f));
                    parent.childView.setScaleY(AndroidUtilities.lerp(0.9f, 1.0f, parent.childProgress) * Utilities.clamp(parent.appearProgress * 1.25f, 1.0f, 0.0f));
                    parent.childView.setAlpha(parent.childProgress * Math.max(0.0f, parent.appearProgress - 0.8f) * 5.0f);
                }
                return;
            }
            case 3: {
                parent.refresh();
                return;
            }
            case 4: {
                parent.refresh();
                return;
            }
        }
        // The order is reversed here, so fraction 0 gives toState and fraction 1 gives fromState.
        parent.currentState = AndroidUtilities.interpolate(parent.toState, parent.fromState, valueAnimator.getAnimatedFraction());
        parent.applyState(parent.currentState);
    }
}

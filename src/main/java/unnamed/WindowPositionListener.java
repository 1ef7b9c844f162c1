/*
 * Moves a VoipPipOverlay's window along one axis as an animator runs. On each frame, the animated
 * Float is truncated to an int and written to the layout params' x (mode 0) or y (any other mode),
 * then applied through AndroidUtilities.updateViewLayout. The animator must produce Float values,
 * or the cast throws.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.view.WindowManager;

import org.telegram.messenger.AndroidUtilities;

public final class WindowPositionListener implements ValueAnimator.AnimatorUpdateListener {

    public final byte mode;

    public final VoipPipOverlay window;


    public WindowPositionListener(VoipPipOverlay overlay, byte kind) {
        mode = kind;
        window = overlay;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueanimator) {
        switch (mode) {
            case 0: {
                float val = (Float) valueanimator.getAnimatedValue();
                WindowManager.LayoutParams layoutParams = window.layoutParams;
                // The int cast truncates toward zero, so 120.9 becomes 120.
                layoutParams.x = (int) val;
                AndroidUtilities.updateViewLayout(window.windowManager, window.windowView, layoutParams);
                return;
            }
            default: {
                float val = (Float) valueanimator.getAnimatedValue();
                WindowManager.LayoutParams layoutParams = window.layoutParams;
                layoutParams.y = (int) val;
                AndroidUtilities.updateViewLayout(window.windowManager, window.windowView, layoutParams);
                return;
            }
        }
    }

}

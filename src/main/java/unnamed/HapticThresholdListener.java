/*
 * Gives one haptic tick the first time a dynamic animation's value reaches a threshold, unless
 * action vibrations are turned off in PlusSettings.
 */
package unnamed;

import androidx.dynamicanimation.animation.DynamicAnimation;

import android.view.HapticFeedbackConstants;
import android.view.View;

import org.telegram.ui.ActionBar.PlusSettings;

public final class HapticThresholdListener implements DynamicAnimation.OnAnimationUpdateListener {
    public final float threshold;
    public final View view;
    /**
     * Never reset, so a reused listener gives no further feedback.
     */
    public boolean reached;

    public HapticThresholdListener(float threshold, View view) {
        this.threshold = threshold;
        this.view = view;
        this.reached = false;
    }

    @Override
    public void onAnimationUpdate(DynamicAnimation animation, float value, float velocity) {
        // With threshold 1.0, updates 0.6, 1.2, 0.8, 1.5 vibrate only at 1.2.
        if (!this.reached && value >= this.threshold) {
            this.reached = true;

            // reached is set first, so a failed haptic call is not retried.
            try {
                if (!PlusSettings.disableActionsVibrations) {
                    this.view.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY, HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING);
                }
            } catch (Exception ignored) {

            }
        }
    }
}

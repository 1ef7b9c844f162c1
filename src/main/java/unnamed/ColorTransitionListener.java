/*
 * When an ActionItem color animation ends, sets the item's final text and icon colors at the end
 * point that matches the toggle direction.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

public final class ColorTransitionListener extends AnimatorListenerAdapter {
    public final boolean toChecked;
    public final int startTextColor;
    public final int endTextColor;
    public final int endIconColor;
    public final ActionItem target;

    public ColorTransitionListener(ActionItem target, boolean toChecked, int startTextColor, int endTextColor, int endIconColor) {
        this.target = target;
        this.toChecked = toChecked;
        this.startTextColor = startTextColor;
        this.endTextColor = endTextColor;
        this.endIconColor = endIconColor;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        float a;
        // Pinning the fraction to 1 or 0 makes the applied colors an end point of each
        // interpolation rather than an intermediate blend.
        if (toChecked) {
            a = 1.0F;
        }
        else {
            a = 0.0F;
        }
        target.setTextColor(ColorUtils2.interpolate(a, startTextColor, endTextColor));
        // The icon interpolates between endIconColor and endTextColor, not between the two text
        // colors.
        target.setIconColor(ColorUtils2.interpolate(a, endIconColor, endTextColor));
    }
}

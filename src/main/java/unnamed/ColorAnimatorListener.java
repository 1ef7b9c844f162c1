/*
 * Animates an action item's text and icon colors toward one shared end color, driven by the
 * fraction that a ValueAnimator gives on each frame.
 */
package unnamed;

import android.animation.ValueAnimator;

public final class ColorAnimatorListener implements ValueAnimator.AnimatorUpdateListener {
    public final int endColor;
    public final int iconColor;
    public final ActionItem owner;
    public final int textStartColor;

    public ColorAnimatorListener(ActionItem owner, int textStartColor, int endColor, int iconColor) {
        this.owner = owner;
        this.textStartColor = textStartColor;
        this.endColor = endColor;
        this.iconColor = iconColor;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        // The animator must produce Float values, as ValueAnimator.ofFloat does; any other boxed
        // type throws ClassCastException here.
        float floatValue = ((Float) valueAnimator.getAnimatedValue()).floatValue();
        int i = this.textStartColor;
        int i2 = this.endColor;
        int textColor = ColorUtils2.blend(floatValue, i, i2);
        ActionItem actionItem = this.owner;
        actionItem.setTextColor(textColor);
        // The icon starts from its own color but ends at the same endColor as the text.
        actionItem.setIconColor(ColorUtils2.blend(floatValue, this.iconColor, i2));
    }
}

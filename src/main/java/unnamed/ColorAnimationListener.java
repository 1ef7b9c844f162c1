/*
 * Blends two color pairs using the animator's current Float value and writes the results into one
 * of three view types, chosen by mode. Mode 0 is a TintedIconView, 1 is a HostState, and any other
 * value is a GradientBarView. On each animation frame, the matching branch blends from→to for pair
 * A and pair B. It then pushes the new colors into that view's paints, color filter or shader and
 * invalidates it.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.graphics.LinearGradient;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.Shader;
import android.view.View;

public final class ColorAnimationListener implements ValueAnimator.AnimatorUpdateListener {
    /**
     * Chooses the cast of target. Values 0 and 1 select fixed types, and every other value falls
     * through to the gradient bar branch.
     */
    public final byte mode;
    public final View target;
    /**
     * Pair A is the start and end of the first blended color, and pair B is the start and end of
     * the second. The animated fraction picks a point between each from and to.
     */
    public final int fromColorA, toColorA;
    public final int fromColorB, toColorB;

    public ColorAnimationListener(View view, int fromColorA, int toColorA, int fromColorB, int toColorB, byte mode) {
        this.mode = mode;
        this.target = view;
        this.fromColorA = fromColorA;
        this.toColorA = toColorA;
        this.fromColorB = fromColorB;
        this.toColorB = toColorB;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        byte mode = this.mode;
        int toColorB = this.toColorB;
        int fromColorB = this.fromColorB;
        int toColorA = this.toColorA;
        int fromColorA = this.fromColorA;
        View target = this.target;
        switch (mode) {
            case 0: {
                TintedIconView iconView = (TintedIconView) target;
                // The animator must produce float values, because the value is cast to Float. A
                // target whose type does not match mode throws ClassCastException here.
                Float value = (Float) animation.getAnimatedValue();
                iconView.primaryColor = ColorUtils2.blendColors(value, fromColorA, toColorA);
                iconView.secondaryColor = ColorUtils2.blendColors((Float) animation.getAnimatedValue(), fromColorB, toColorB);
                iconView.iconDrawable.setColorFilter(new PorterDuffColorFilter(iconView.primaryColor, PorterDuff.Mode.MULTIPLY));
                iconView.primaryPaint.setColor(iconView.primaryColor);
                iconView.secondaryPaint.setColor(iconView.secondaryColor);
                // The highlight reuses the secondary color with its alpha replaced by 38, so it
                // follows the animation at a fixed translucency.
                iconView.highlight.setColor(ColorUtils2.withAlpha(iconView.secondaryColor, 38));
                iconView.invalidate();
                return;
            }
            case 1: {
                HostState hostState = (HostState) target;
                Float value = (Float) animation.getAnimatedValue();
                hostState.primaryColor = ColorUtils2.blendColors(value, fromColorA, toColorA);
                int secondaryColor = ColorUtils2.blendColors(value, fromColorB, toColorB);
                hostState.secondaryColor = secondaryColor;
                hostState.secondaryPaint.setColor(secondaryColor);
                // The view is redrawn only while progress is positive. Otherwise the new colors
                // are stored and appear at the next redraw triggered elsewhere.
                if (hostState.progress > 0.0f) {
                    hostState.invalidate();
                    return;
                }
                return;
            }
            default: {
                GradientBarView barView = (GradientBarView) target;
                Float value = (Float) animation.getAnimatedValue();
                barView.startColor = ColorUtils2.blendColors(value, fromColorA, toColorA);
                barView.endColor = ColorUtils2.blendColors(value, fromColorB, toColorB);
                // The shader is rebuilt every frame with the new colors. It runs horizontally from
                // x 0 to x 255, and CLAMP extends endColor past x 255 and startColor before 0.
                barView.gradient = new LinearGradient(0.0f, 0.0f, 255.0f, 0.0f, new int[]{barView.startColor, barView.endColor}, new float[]{0.0f, 1.0f}, Shader.TileMode.CLAMP);
                barView.invalidate();
                return;
            }
        }
    }
}

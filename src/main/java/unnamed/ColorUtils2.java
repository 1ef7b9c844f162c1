package unnamed;

import android.graphics.Color;

import androidx.core.graphics.ColorUtils;

/** ARGB colour arithmetic: alpha changes, mixing two colours by a fraction, luminance and contrast. */
public abstract class ColorUtils2 {

    /** The colour with its alpha replaced by alpha (0..255). */
    public static int withAlpha(int color, int alpha) {
        return (color & 0x00FFFFFF) | ((Math.max(0, Math.min(255, alpha))) << 24);
    }

    public static int setAlphaComponent(int color, int alpha) {
        return withAlpha(color, alpha);
    }

    public static int setAlpha(int color, int alpha) {
        return withAlpha(color, alpha);
    }

    /** The colour with its alpha multiplied by factor. */
    public static int multiplyAlpha(int color, float factor) {
        return withAlpha(color, (int) (Color.alpha(color) * factor));
    }

    /** The colour with its alpha scaled by alpha (0..255), as a drawable's setAlpha gives it. */
    public static int multiplyAlpha(int color, int alpha) {
        return withAlpha(color, Color.alpha(color) * alpha / 255);
    }

    public static int blendColor(int color, int alpha) {
        return multiplyAlpha(color, alpha);
    }

    /** from at fraction 0, to at fraction 1, every ARGB channel in between. */
    public static int blend(float fraction, int from, int to) {
        return ColorUtils.blendARGB(from, to, Math.max(0f, Math.min(1f, fraction)));
    }

    public static int blendColors(float fraction, int from, int to) {
        return blend(fraction, from, to);
    }

    public static int blendColor(float fraction, int from, int to) {
        return blend(fraction, from, to);
    }

    public static int mix(float fraction, int from, int to) {
        return blend(fraction, from, to);
    }

    public static int mixColors(float fraction, int from, int to) {
        return blend(fraction, from, to);
    }

    public static int lerpColor(float fraction, int from, int to) {
        return blend(fraction, from, to);
    }

    public static int interpolate(float fraction, int from, int to) {
        return blend(fraction, from, to);
    }

    public static int interpolateColor(float fraction, int from, int to) {
        return blend(fraction, from, to);
    }

    public static int resolve(float fraction, int from, int to) {
        return blend(fraction, from, to);
    }

    public static int colorForProgress(float fraction, int from, int to) {
        return blend(fraction, from, to);
    }

    /** foreground drawn over background. */
    public static int compositeColors(int foreground, int background) {
        return ColorUtils.compositeColors(foreground, background);
    }

    /** Relative luminance, 0 for black to 1 for white. */
    public static double luminance(int color) {
        return ColorUtils.calculateLuminance(color);
    }

    /** WCAG contrast ratio of an opaque foreground over an opaque background, 1 to 21. */
    public static double contrastRatio(int foreground, int background) {
        return ColorUtils.calculateContrast(foreground, background | 0xFF000000);
    }

    public static double contrast(int foreground, int background) {
        return contrastRatio(foreground, background);
    }
}

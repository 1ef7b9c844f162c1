package unnamed;

import android.graphics.Color;

/** Easing arithmetic and HSV colour conversion. */
public class MathUtils3 {

    /** scale * (offset - factor * value); with (t, 2, 3, t * t) the smoothstep t²(3 - 2t). */
    public static float hermite(float value, float factor, float offset, float scale) {
        return scale * (offset - factor * value);
    }

    /** (value * factor + offset) * scale, e.g. a size grown by 15% at full lift. */
    public static float remap(float value, float factor, float offset, float scale) {
        return (value * factor + offset) * scale;
    }

    public static float[] colorToHsv(int color) {
        float[] hsv = new float[3];
        Color.colorToHSV(color, hsv);
        return hsv;
    }

    public static int hsvToColor(float hue, float saturation, float value) {
        return Color.HSVToColor(new float[]{hue, saturation, value});
    }
}

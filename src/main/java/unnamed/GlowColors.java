/*
 * Holds twelve tunable glow parameters and the OKLCH colour math that uses them. The values load
 * lazily from shared preferences on the first getParam or loadPrefs call, and each falls back to
 * the default at the same index as its name. oklchToRgbAdjusted and correctHue apply smooth
 * hue-dependent tweaks. oklchToRgb turns OKLCH into an sRGB colour int, reducing chroma to stay in
 * gamut, and toOklab and getHue convert a colour int back.
 */
package unnamed;

import android.content.SharedPreferences;
import android.graphics.Color;

import java.util.ArrayList;

import org.telegram.messenger.MessagesController;

public abstract class GlowColors {
    /**
     * paramNames, defaults and values are parallel arrays indexed 0 to 11, so a new parameter
     * needs an entry in all three and a larger loop bound.
     */
    public static final String[] paramNames = new String[]{
            "hue", "chroma", "light", "haloW", "haloS",
            "lift", "rimW", "rimB", "speed", "spread",
            "buttonLean", "iconTint"
    };
    public static final float[] defaults = new float[]{
            150.0f, 0.26f, 0.82f, 1.0f, 1.1f,
            0.6f, 1.0f, 1.15f, 1.0f, 40.0f,
            0.0f, 0.25f
    };
    public static int preset;
    public static int rimMode;
    public static final float[] values;
    public static final ArrayList listeners;
    public static boolean initialized;


    static {
        rimMode = 1;
        values = new float[12];
        listeners = new ArrayList();
    }


    public static int oklchToRgbAdjusted(float L, float C, float h) {
        float interpolation;
        float f = C;

        float f1 = h % 360.0f;
        if (f1 < 0.0f) {
            f1 += 360.0f;
        }

        // blend weight: ramps up over 70..85, full up to 120, ramps down to 135
        if (f1 < 70.0f || f1 > 135.0f) {
            interpolation = 0.0f;
        } else if (f1 < 85.0f) {
            // Example: h = 77.5 gives (77.5 - 70) / 15 = 0.5, so lightness drops by 0.02 and hue
            // rises by 6 degrees before conversion.
            interpolation = (f1 - 70.0f) / 15.0f;
        } else if (f1 > 120.0f) {
            interpolation = (135.0f - f1) / 15.0f;
        } else {
            interpolation = 1.0f;
        }

        if (interpolation <= 0.0f) {
            return oklchToRgb(L, f, h);
        }

        // L_adj = L - 0.040 * alpha
        float l_adj = L - (interpolation * 0.04f);
        float c_adj = MiscUtils.scaleReverseOffset(interpolation, 0.4f, 1.0f, f);
        // h_adj = h + 12 * alpha
        float h_adj = h + (interpolation * 12.0f);

        return oklchToRgb(l_adj, c_adj, h_adj);
    }


    /**
     * Clamps to 0..1, applies the sRGB transfer function and scales to 0..255, so a slightly
     * negative linear value such as -0.001 maps to 0.
     */
    public static int gammaEncode(double v) {
        v = Math.max(0.0d, Math.min(1.0d, v));
        if (v <= 0.0031308d) v = v * 12.92d;
        else v = Math.pow(v, 0.41666666666666669d) * 1.055d - 0.055d;
        return (int) Math.round(v * 255.0d);
    }

    /**
     * Calls loadPrefs first, so even the first read returns the stored preference; i must be
     * 0..11.
     */
    public static float getParam(int i) {
        loadPrefs();
        return values[i];
    }

    public static float correctHue(float h) {
        float r = h % 360.0f;
        if (r < 0.0f) {
            r += 360.0f;
        }

        // blend weight: ramps up over 145..160, full up to 190, ramps down to 205
        float alpha;
        if (r < 145.0f || r > 205.0f) {
            alpha = 0.0f;
        } else if (r < 160.0f) {
            // Example: h = 175 gives alpha 1 and returns 161, and h = 152.5 gives alpha 0.5 and
            // returns 145.5.
            alpha = (r - 145.0f) / 15.0f;
        } else if (r > 190.0f) {
            alpha = (205.0f - r) / 15.0f;
        } else {
            alpha = 1.0f;
        }

        // h_adj = h - 14 * alpha
        return h - (alpha * 14.0f);
    }

    public static double gammaDecode(double d) {
        return d <= 0.04045d ? d / 12.92d : Math.pow((0.055d + d) / 1.055d, 2.3999999999999999d);
    }

    public static void loadPrefs() {
        if (!initialized) {
            // The flag is set before reading, and nothing in this class resets it, so later
            // preference changes are not reloaded here.
            initialized = true;
            SharedPreferences p = MessagesController.getPreferences();
            preset = p.getInt("dict_glow_day2_preset", 0);
            p.getBoolean("dict_glow_day2_contrast", true);
            rimMode = p.getInt("dict_glow_day2_rimMode", 1);
            for (int i = 0; i < 12; i++) {
                values[i] = p.getFloat("dict_glow_day2_" + paramNames[i], defaults[i]);
            }
        }
    }

    public static int oklchToRgb(float L, float C, float h) {
        float f = C;
        double hRad = Math.toRadians((h % 360.0f + 360.0f) % 360.0f);
        double C2 = f;
        // shrink chroma until the colour fits into sRGB, else fall back to grey
        for (int attempt = 0; attempt < 24; attempt++) {
            double a = C2 * Math.cos(hRad);
            double b = C2 * Math.sin(hRad);
            double l_ = L + 0.3963377774d * a + 0.2158037573d * b;
            double m_ = L - 0.1055613458d * a - 0.0638541728d * b;
            double s_ = L - 0.0894841775d * a - 1.2914855480d * b;
            double l = l_ * l_ * l_;
            double m = m_ * m_ * m_;
            double s = s_ * s_ * s_;
            double rl = 4.0767416621d * l - 3.3077115913d * m + 0.2309699292d * s;
            double gl = -1.2684380046d * l + 2.6097574011d * m - 0.3413193965d * s;
            double bl = -0.0041960863d * l - 0.7034186147d * m + 1.7076147010d * s;
            // Each linear channel may pass the 0..1 bounds by 0.001 and still count as in gamut;
            // gammaEncode clamps that slack.
            if (rl >= -0.001d && rl <= 1.001d && gl >= -0.001d && gl <= 1.001d && bl >= -0.001d && bl <= 1.001d) {
                return Color.rgb(gammaEncode(rl), gammaEncode(gl), gammaEncode(bl));
            }
            // Chroma shrinks by 10% per attempt, so the last of the 24 tries uses about 0.089 of
            // the original (0.9^23).
            C2 *= 0.9d;
        }
        // With zero chroma, l, m and s all equal L cubed and each matrix row sums to about 1, so
        // the grey level is L^3 gamma-encoded.
        int g = gammaEncode(L * L * L);
        return Color.rgb(g, g, g);
    }

    public static float getHue(int color) {
        float[] lab = toOklab(color);
        // Hue is atan2(b, a) in degrees, shifted from -180..180 into 0..360.
        float h = (float) Math.toDegrees(Math.atan2(lab[2], lab[1]));
        return h < 0.0f ? h + 360.0f : h;
    }

    public static float[] toOklab(int color) {
        double r = gammaDecode(Color.red(color) / 255.0d);
        double g = gammaDecode(Color.green(color) / 255.0d);
        double b = gammaDecode(Color.blue(color) / 255.0d);
        double l = Math.cbrt(0.4122214708d * r + 0.5363325363d * g + 0.0514459929d * b);
        double m = Math.cbrt(0.2119034982d * r + 0.6806995451d * g + 0.1073969566d * b);
        double s = Math.cbrt(0.0883024619d * r + 0.2817188376d * g + 0.6299787005d * b);
        float L = (float) (0.2104542553d * l + 0.7936177850d * m - 0.0040720468d * s);
        float A = (float) (1.9779984951d * l - 2.4285922050d * m + 0.4505937099d * s);
        float B = (float) (0.0259040371d * l + 0.7827717662d * m - 0.8086757660d * s);
        return new float[]{L, A, B};
    }
}

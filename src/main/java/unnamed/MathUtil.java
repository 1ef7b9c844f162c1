/*
 * Clamps a value into [min, max] for float and int, and blends by a scaled difference.
 */
package unnamed;

/** Clamping and linear blending. */
public class MathUtil {

    public static float clamp(float value, float min, float max) {
        return Math.max(min, Math.min(max, value));
    }

    public static int clamp(int value, int min, int max) {
        return Math.max(min, Math.min(max, value));
    }

    public static int clampInt(int value, int min, int max) {
        return clamp(value, min, max);
    }

    /** (from - to) * fraction + offset. */
    public static float interpolate(float from, float to, float fraction, float offset) {
        // For example, (10 - 4) * 0.5 + 1 gives 4; the offset, not from, is the base.
        return (from - to) * fraction + offset;
    }
}

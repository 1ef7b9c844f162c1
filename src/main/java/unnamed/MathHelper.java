package unnamed;

/** Small arithmetic shared by drawing and sizing code. */
public class MathHelper {

    public static int clamp(int value, int min, int max) {
        return Math.max(min, Math.min(max, value));
    }

    /** (value / step) * range + start: a slider position mapped into its range. */
    public static float interpolate(float value, float step, float range, float start) {
        return (value / step) * range + start;
    }

    /** (a * b + c) * d + e. */
    public static float lerpAcross(float a, float b, float c, float d, float e) {
        return (a * b + c) * d + e;
    }

    public static float product(float a, float b, float c, float d) {
        return a * b * c * d;
    }

    /** value * numerator / denominator + extra, e.g. a grown capacity count * 3 / 2 + 1. */
    public static int scaleAndAdd(int value, int numerator, int denominator, int extra) {
        return value * numerator / denominator + extra;
    }

    /** (a * b + c) * scale. */
    public static float scaledSum(float a, float b, float c, float scale) {
        return (a * b + c) * scale;
    }

    /** (c - a * b) * scale. */
    public static float scaledDifference(float a, float b, float c, float scale) {
        return (c - a * b) * scale;
    }
}

/*
 * Evaluates a cubic Bezier easing curve as an Interpolator and publishes shared curves under many
 * alias names. The constructor samples x(t) at eleven even steps; getInterpolation clamps the
 * time, inverts x(t) through parameterFor, and returns y at that parameter. All fields are final
 * and set in the constructor, so one instance can serve many animations.
 */
package unnamed;

import android.view.animation.Interpolator;

/**
 * Cubic Bezier easing curve from (0, 0) to (1, 1) with control points (x1, y1) and (x2, y2), and the
 * shared curves the views animate with, under the names their callers use.
 */
public class Interpolators2 implements Interpolator {

    /** CSS "ease". */
    public static final Interpolators2 DEFAULT = new Interpolators2(0.25, 0.1, 0.25, 1.0);
    /**
     * Aliases are the same object as their group's first constant, so == holds between them.
     */
    public static final Interpolators2 DEFAULT_EASING = DEFAULT;
    public static final Interpolators2 DEFAULT_INTERPOLATOR = DEFAULT;
    public static final Interpolators2 defaultInterpolator = DEFAULT;
    public static final Interpolators2 defaultEasing = DEFAULT;
    public static final Interpolators2 defaultEase = DEFAULT;
    public static final Interpolators2 INTERPOLATOR = DEFAULT;
    public static final Interpolators2 interpolator = DEFAULT;
    public static final Interpolators2 EASE = DEFAULT;

    /** CSS "ease-out": starts fast, slows to the end. */
    public static final Interpolators2 EASE_OUT = new Interpolators2(0.0, 0.0, 0.58, 1.0);
    public static final Interpolators2 easeOut = EASE_OUT;
    public static final Interpolators2 DECELERATE = EASE_OUT;
    public static final Interpolators2 decelerateInterpolator = EASE_OUT;
    public static final Interpolators2 SHOW_INTERPOLATOR = EASE_OUT;
    public static final Interpolators2 enter = EASE_OUT;
    public static final Interpolators2 expandInterpolator = EASE_OUT;

    /** CSS "ease-in": starts slow, leaves fast. */
    public static final Interpolators2 ACCELERATE = new Interpolators2(0.42, 0.0, 1.0, 1.0);
    public static final Interpolators2 exit = ACCELERATE;
    public static final Interpolators2 FADE_OUT = ACCELERATE;
    public static final Interpolators2 CLOSE_INTERPOLATOR = ACCELERATE;
    public static final Interpolators2 collapseInterpolator = ACCELERATE;

    /** CSS "ease-in-out": slow at both ends. */
    public static final Interpolators2 STANDARD = new Interpolators2(0.42, 0.0, 0.58, 1.0);
    public static final Interpolators2 standard = STANDARD;
    public static final Interpolators2 crossfade = STANDARD;
    public static final Interpolators2 fadeInterpolator = STANDARD;
    public static final Interpolators2 scaleInterpolator = STANDARD;
    public static final Interpolators2 SHEET_TRANSITION = STANDARD;
    public static final Interpolators2 GRADIENT_INTERPOLATOR = STANDARD;
    public static final Interpolators2 INNER = STANDARD;

    /** Quintic ease-out: most of the way at once, then a long soft stop. */
    public static final Interpolators2 SMOOTH = new Interpolators2(0.23, 1.0, 0.32, 1.0);
    public static final Interpolators2 smooth = SMOOTH;
    public static final Interpolators2 EMPHASIZED = SMOOTH;
    public static final Interpolators2 RESIZE_EASING = SMOOTH;
    public static final Interpolators2 EASE_SHORT = SMOOTH;
    public static final Interpolators2 EASE_QUICK = SMOOTH;
    public static final Interpolators2 QUICK = SMOOTH;
    public static final Interpolators2 EASE_MEDIUM = SMOOTH;
    public static final Interpolators2 EASE_OUT_SLOW = SMOOTH;
    public static final Interpolators2 slide = SMOOTH;

    /** Ease-out that runs past the end and settles back. */
    public static final Interpolators2 EASE_SETTLE = new Interpolators2(0.34, 1.56, 0.64, 1.0);

    private static final int SAMPLES = 11;

    private final float x1, y1, x2, y2;
    /**
     * samples[i] is x at t = i / 10, so samples[0] is 0 and samples[10] is 1.
     */
    private final float[] samples = new float[SAMPLES];

    public Interpolators2(double x1, double y1, double x2, double y2) {
        this.x1 = (float) x1;
        this.y1 = (float) y1;
        this.x2 = (float) x2;
        this.y2 = (float) y2;
        for (int i = 0; i < SAMPLES; i++) {
            samples[i] = bezier(i / (float) (SAMPLES - 1), this.x1, this.x2);
        }
    }

    /** One coordinate of the curve at parameter t, for control values a and b. */
    private static float bezier(float t, float a, float b) {
        // Bernstein form with end points fixed at 0 and 1, so only the middle control values
        // enter.
        float u = 1f - t;
        return 3f * u * u * t * a + 3f * u * t * t * b + t * t * t;
    }

    /**
     * Derivative of bezier in t, the divisor of each Newton step.
     */
    private static float slope(float t, float a, float b) {
        float u = 1f - t;
        return 3f * u * u * a + 6f * u * t * (b - a) + 3f * t * t * (1f - b);
    }

    /** The curve parameter whose x is the given time: a sampled guess refined by Newton steps, else bisection. */
    private float parameterFor(float x) {
        // Finds x's sample segment: for DEFAULT and x = 0.35, samples[5] = 0.3125 and samples[6] =
        // 0.396, so i stops at 6 and drops to 5.
        int i = 1;
        while (i < SAMPLES - 1 && samples[i] <= x) {
            i++;
        }
        i--;
        float step = 1f / (SAMPLES - 1);
        float span = samples[i + 1] - samples[i];
        // Linear guess inside the segment: 0.5 + 0.0375 / 0.0835 × 0.1 ≈ 0.545; a flat segment
        // keeps its start.
        float t = step * i + (span > 0 ? (x - samples[i]) / span * step : 0);
        // A near-zero slope stops Newton, since dividing by it would throw t far off.
        for (int n = 0; n < 8; n++) {
            float d = slope(t, x1, x2);
            if (Math.abs(d) < 1e-6f) {
                break;
            }
            float err = bezier(t, x1, x2) - x;
            if (Math.abs(err) < 1e-6f) {
                return t;
            }
            t -= err / d;
        }
        // Newton may leave [0, 1] or stall, so its t is kept only inside that range and within
        // 1e-4 of x.
        if (t >= 0f && t <= 1f && Math.abs(bezier(t, x1, x2) - x) < 1e-4f) {
            return t;
        }
        // Bisection from t = x needs x(t) to rise with t, which holds when x1 and x2 lie in [0,
        // 1], as for every curve here; it stops after 30 rounds or within 1e-6.
        float lo = 0f, hi = 1f;
        t = x;
        for (int n = 0; n < 30; n++) {
            float v = bezier(t, x1, x2);
            if (Math.abs(v - x) < 1e-6f) {
                break;
            }
            if (v < x) {
                lo = t;
            } else {
                hi = t;
            }
            t = (lo + hi) / 2f;
        }
        return t;
    }

    @Override
    public float getInterpolation(float input) {
        // Times outside (0, 1) clamp to the end points without a search.
        if (input <= 0f) {
            return 0f;
        }
        if (input >= 1f) {
            return 1f;
        }
        // Control points on the diagonal make y(t) equal x(t), so the curve is the identity.
        if (x1 == y1 && x2 == y2) {
            return input;
        }
        // The y control values through the same form give the output.
        return bezier(parameterFor(input), y1, y2);
    }
}

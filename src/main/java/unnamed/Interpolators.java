package unnamed;

import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;

/**
 * Shared instances created once when the class loads, so callers reuse them rather than allocating
 * their own.
 */
public abstract class Interpolators {
    public static final LinearInterpolator linearInterpolator;
    public static final Interpolator2 primaryEase;
    public static final Interpolator2 secondaryEase;
    public static final Interpolator2 defaultEase;
    public static final DecelerateInterpolator decelerateInterpolator;

    static {
        linearInterpolator = new LinearInterpolator();
        primaryEase = new Interpolator2((byte) 1);
        secondaryEase = new Interpolator2((byte) 0);
        defaultEase = new Interpolator2(Interpolator2.defaultCurve);
        decelerateInterpolator = new DecelerateInterpolator();
    }
}

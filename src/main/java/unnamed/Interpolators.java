/*
 * Shared animation interpolator instances, each created once in the static initializer when the
 * class loads and then reused through public final fields, so callers do not need to allocate
 * their own.
 */
package unnamed;

import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;

import androidx.interpolator.view.animation.FastOutLinearInInterpolator;
import androidx.interpolator.view.animation.FastOutSlowInInterpolator;
import androidx.interpolator.view.animation.LinearOutSlowInInterpolator;

public abstract class Interpolators {
    public static final LinearInterpolator linearInterpolator;
    public static final FastOutSlowInInterpolator primaryEase;
    public static final FastOutLinearInInterpolator secondaryEase;
    public static final LinearOutSlowInInterpolator defaultEase;
    public static final DecelerateInterpolator decelerateInterpolator;

    static {
        linearInterpolator = new LinearInterpolator();
        primaryEase = new FastOutSlowInInterpolator();
        secondaryEase = new FastOutLinearInInterpolator();
        defaultEase = new LinearOutSlowInInterpolator();
        decelerateInterpolator = new DecelerateInterpolator();
    }
}

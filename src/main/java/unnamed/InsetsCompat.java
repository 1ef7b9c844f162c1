/*
 * Static helpers that construct WindowInsetsAnimation.Bounds from lower and upper insets and a
 * WindowInsetsAnimation from type mask, interpolator and duration; emptyStart and emptyEnd have
 * empty bodies.
 */
package unnamed;

import android.graphics.Insets;
import android.view.WindowInsetsAnimation;
import android.view.animation.Interpolator;

public abstract class InsetsCompat {
    public static WindowInsetsAnimation.Bounds createBounds(Insets lower, Insets upper) {
        return new WindowInsetsAnimation.Bounds(lower, upper);
    }

    public static WindowInsetsAnimation createAnimation(int typeMask, Interpolator interpolator, long durationMillis) {
        return new WindowInsetsAnimation(typeMask, interpolator, durationMillis);
    }

    public static void emptyStart() {}

    public static void emptyEnd() {}
}

package unnamed;

import android.view.animation.Interpolator;

/**
 * The AnimatorCompat implementation below API 30, where no platform insets animation exists: it
 * keeps the type mask, interpolator and duration it was given.
 */
public final class AnimatorImplLegacy extends AnimatorImpl {
    public AnimatorImplLegacy(int typeMask, Interpolator interpolator, long durationMillis) {
        super(typeMask, interpolator, durationMillis);
    }
}

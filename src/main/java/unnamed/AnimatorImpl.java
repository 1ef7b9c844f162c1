package unnamed;

import android.view.animation.Interpolator;

/**
 * The implementation an AnimatorCompat holds: the insets animation's type mask, interpolator and
 * duration. AnimatorImplApi30 wraps the platform animation; AnimatorImplLegacy keeps the values
 * on platforms before API 30.
 */
public abstract class AnimatorImpl {
    public final int typeMask;
    public final Interpolator interpolator;
    public final long durationMillis;

    public AnimatorImpl(int typeMask, Interpolator interpolator, long durationMillis) {
        this.typeMask = typeMask;
        this.interpolator = interpolator;
        this.durationMillis = durationMillis;
    }
}

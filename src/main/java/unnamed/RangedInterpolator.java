/*
 * Maps an input range from start to end onto 0..1, clamps it, and applies the wrapped
 * interpolator, optionally mirrored.
 */
package unnamed;

import android.animation.TimeInterpolator;
import android.view.animation.Interpolator;

public final class RangedInterpolator implements Interpolator {
    public final boolean reverse;
    public final float start;
    public final float end;
    public final Interpolator interpolator;

    public RangedInterpolator(final boolean reverse, final float start, final float end, final Interpolator interpolator) {
        this.reverse = reverse;
        this.start = start;
        this.end = end;
        this.interpolator = interpolator;
    }

    @Override
    public final float getInterpolation(final float v) {
        final boolean reverse = this.reverse;
        final float start = this.start;
        final float end = this.end;
        final TimeInterpolator interpolator = this.interpolator;
        // With start 0.2 and end 0.6, an input of 0.4 gives 0.5, and inputs outside the range
        // clamp to 0 or 1. In reverse mode the result is 1 - f(1 - t), so the curve is mirrored on
        // both axes.
        float n = (v - start) / (end - start);
        if (reverse) {
            return 1.0f - interpolator.getInterpolation(1.0f - MathUtil.clamp(n, 0.0f, 1.0f));
        }
        return interpolator.getInterpolation(MathUtil.clamp(n, 0.0f, 1.0f));
    }
}

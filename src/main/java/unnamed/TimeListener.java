package unnamed;

import android.animation.TimeAnimator;
import android.animation.TimeInterpolator;
import android.animation.ValueAnimator;

/**
 * Ticks a {@link ScaledTimeAnimator} one frame at a time: counts down its remaining frames, sets its
 * animated value from its float values and hands the frame to its update listener, ending it after
 * the last frame.
 */
public final class TimeListener implements TimeAnimator.TimeListener {
    public final ScaledTimeAnimator animator;

    public TimeListener(ScaledTimeAnimator animator) {
        this.animator = animator;
    }

    @Override
    public final void onTimeUpdate(TimeAnimator animation, long totalTime, long deltaTime) {
        ScaledTimeAnimator a = animator;
        ValueAnimator.AnimatorUpdateListener listener = a.updateListener;
        if (listener == null) {
            return;
        }
        a.remaining--;
        float fraction = a.duration <= 0 ? 1.0f : 1.0f - Math.max(0, a.remaining) / (float) a.duration;
        TimeInterpolator interpolator = a.getInterpolator();
        if (interpolator != null) {
            fraction = interpolator.getInterpolation(fraction);
        }
        float[] values = a.floatValues;
        if (values != null && values.length > 0) {
            if (values.length == 1) {
                a.animatedValue = values[0] * fraction;
            } else {
                float pos = fraction * (values.length - 1);
                int i = Math.min((int) pos, values.length - 2);
                a.animatedValue = values[i] + (values[i + 1] - values[i]) * (pos - i);
            }
        }
        listener.onAnimationUpdate(a);
        if (a.remaining <= 0) {
            a.end();
        }
    }
}

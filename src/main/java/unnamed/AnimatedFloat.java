package unnamed;

import android.animation.TimeInterpolator;
import android.os.SystemClock;
import android.view.View;

/**
 * A float that moves to each value it is set to: after the delay it runs over the duration along
 * the interpolator, and asks its view to redraw until it gets there. Each set returns the value
 * for the current frame.
 */
public class AnimatedFloat {

    private final View parent;
    private final long delay;
    private final long duration;
    private final TimeInterpolator interpolator;

    private float value;
    private float startValue;
    private float targetValue;
    private long transitionStart;
    private boolean transition;

    public AnimatedFloat(View parent, long delay, long duration, TimeInterpolator interpolator) {
        this.parent = parent;
        this.delay = delay;
        this.duration = duration;
        this.interpolator = interpolator;
    }

    /** Moves to target, or jumps there when force is set. */
    public float set(boolean force, float target) {
        long now = SystemClock.elapsedRealtime();
        if (force || duration <= 0) {
            value = startValue = targetValue = target;
            transition = false;
        } else if (target != targetValue) {
            startValue = value;
            targetValue = target;
            transitionStart = now;
            transition = true;
        }
        if (transition) {
            long elapsed = now - transitionStart - delay;
            float t = elapsed <= 0 ? 0f : Math.min(1f, elapsed / (float) duration);
            value = startValue + (targetValue - startValue) * (interpolator != null ? interpolator.getInterpolation(t) : t);
            if (t >= 1f) {
                transition = false;
            } else if (parent != null) {
                parent.invalidate();
            }
        }
        return value;
    }

    /** Moves to 1 when on, to 0 when off. */
    public float set(boolean on) {
        return set(false, on ? 1f : 0f);
    }

    public float animateTo(boolean on) {
        return set(on);
    }
}

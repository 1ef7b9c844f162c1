package unnamed;

import android.animation.TimeInterpolator;
import android.os.SystemClock;
import android.view.View;

/**
 * A float that eases towards the last value it was given, driven by the draw calls that read it:
 * each call passes the wanted value and gets back the current one, and while the value is still
 * moving the parent (a View to invalidate or a Runnable to run) is asked for another frame.
 * The first value given without a start value is taken at once.
 */
public class TimedAnimator {

    /** The View to invalidate or the Runnable to run while the value moves; may be null. */
    public Object parent;
    public long delay;
    public long duration;
    public TimeInterpolator interpolator;

    public float value;
    private float startValue;
    private float targetValue;
    private long startTime;
    private boolean firstSet;
    private boolean repeat;

    /** Whether the value is moving towards its target. */
    public boolean running;
    public boolean isRunning;

    public TimedAnimator(Object parent) {
        this(parent, 0L, 200L, null);
    }

    public TimedAnimator(long duration, Object parent, TimeInterpolator interpolator) {
        this(parent, 0L, duration, interpolator);
    }

    public TimedAnimator(Object parent, long duration, TimeInterpolator interpolator) {
        this(parent, 0L, duration, interpolator);
    }

    public TimedAnimator(long delay, long duration, TimeInterpolator interpolator) {
        this(null, delay, duration, interpolator);
    }

    public TimedAnimator(Object parent, long duration, TimeInterpolator interpolator, float startValue) {
        this(startValue, parent, 0L, duration, interpolator);
    }

    public TimedAnimator(Object parent, long delay, long duration, TimeInterpolator interpolator) {
        this.parent = parent;
        this.delay = delay;
        this.duration = duration;
        this.interpolator = interpolator;
        this.firstSet = true;
    }

    public TimedAnimator(float startValue, Object parent, long delay, long duration, TimeInterpolator interpolator) {
        this(parent, delay, duration, interpolator);
        this.value = this.targetValue = startValue;
        this.firstSet = false;
    }

    /** Moves towards target (or takes it at once when force is set) and returns the current value. */
    public float set(boolean force, float target) {
        long now = SystemClock.elapsedRealtime();
        if (force || duration <= 0 || firstSet) {
            value = targetValue = target;
            setRunning(false);
            firstSet = false;
        } else if (Math.abs(target - targetValue) > 0.0001f) {
            setRunning(true);
            targetValue = target;
            startValue = value;
            startTime = now;
        }
        if (running) {
            long elapsed = now - startTime - delay;
            float t = elapsed <= 0 ? 0f : Math.min(1f, elapsed / (float) duration);
            float eased = interpolator != null ? interpolator.getInterpolation(t) : t;
            value = startValue + (targetValue - startValue) * eased;
            if (t >= 1f) {
                value = targetValue;
                setRunning(false);
            } else {
                invalidateParent();
            }
        } else if (repeat) {
            invalidateParent();
        }
        return value;
    }

    /** Moves towards 1 when on, 0 when off. */
    public float set(boolean on) {
        return set(false, on ? 1f : 0f);
    }

    public float set(boolean on, boolean force) {
        return set(force, on ? 1f : 0f);
    }

    public float animate(boolean on) { return set(on); }
    public float animate(boolean force, float target) { return set(force, target); }
    public float animateTo(boolean on) { return set(on); }
    public float animateTo(boolean on, boolean force) { return set(on, force); }
    public float animateTo(boolean force, float target) { return set(force, target); }
    public float animateToValue(boolean force, float target) { return set(force, target); }
    public float animateValue(boolean force, float target) { return set(force, target); }
    public float getProgress(boolean force, float target) { return set(force, target); }
    public float nextValue(boolean on) { return set(on); }
    public float setTarget(boolean on) { return set(on); }
    public float setTarget(boolean force, float target) { return set(force, target); }
    public float setValue(boolean force, float target) { return set(force, target); }
    public float step(boolean on) { return set(on); }
    public float update(boolean on) { return set(on); }
    public float update(boolean force, float target) { return set(force, target); }

    /** Takes 1 (on) or 0 (off) at once. */
    public float snapTo(boolean on) { return set(on, true); }
    public float snapTo(boolean force, float target) { return set(force, target); }

    /** When set, the parent is asked for frames on every call, not only while the value moves. */
    public void setRepeat(boolean repeat) {
        this.repeat = repeat;
    }

    private void setRunning(boolean running) {
        this.running = running;
        this.isRunning = running;
    }

    private void invalidateParent() {
        if (parent instanceof View) {
            ((View) parent).invalidate();
        } else if (parent instanceof Runnable) {
            ((Runnable) parent).run();
        }
    }
}

/*
 * Holds the timing values of one animated property and compares them by value, so timings read
 * from separate animators can be matched; interpolators count as equal when they are of the same
 * class.
 */
package unnamed;

import android.animation.TimeInterpolator;

/**
 * One property's timing in a MotionSpec, read from its ObjectAnimator: start delay, duration,
 * interpolator, repeat count and mode. Two timings are equal when all five match.
 */
public final class Timing {
    public long startDelay;
    public long duration;
    public TimeInterpolator interpolator;
    public int repeatCount;
    public int repeatMode;

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Timing)) {
            return false;
        }
        Timing other = (Timing) obj;
        // Interpolators are matched by class alone, so two instances of one interpolator class
        // match even when set up differently; hashCode uses that same class, so equal timings hash
        // alike.
        return startDelay == other.startDelay && duration == other.duration
                && repeatCount == other.repeatCount && repeatMode == other.repeatMode
                && interpolator.getClass().equals(other.interpolator.getClass());
    }

    @Override
    public int hashCode() {
        int result = Long.hashCode(startDelay);
        result = 31 * result + Long.hashCode(duration);
        result = 31 * result + interpolator.getClass().hashCode();
        result = 31 * result + repeatCount;
        return 31 * result + repeatMode;
    }

    @Override
    public String toString() {
        // The leading and trailing newlines put each timing on its own line when a list of timings
        // is printed.
        return "\n" + getClass().getName() + '{' + Integer.toHexString(System.identityHashCode(this))
                + " delay: " + startDelay + " duration: " + duration + " interpolator: "
                + interpolator.getClass() + " repeatCount: " + repeatCount + " repeatMode: "
                + repeatMode + "}\n";
    }
}

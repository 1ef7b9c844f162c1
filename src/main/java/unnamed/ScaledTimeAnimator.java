/*
 * Time animator that keeps at most one update listener and reports a boxed float it holds as its
 * animated value. On start it installs its own time listener, which receives this animator, and
 * converts the duration into a frame count stored in both duration and remaining. Ending the
 * animation drops the listener first.
 */
package unnamed;

import android.animation.TimeAnimator;
import android.animation.ValueAnimator;

import org.telegram.messenger.AndroidUtilities;

public final class ScaledTimeAnimator extends TimeAnimator {
    public ValueAnimator.AnimatorUpdateListener updateListener;
    public int duration;
    public float[] floatValues;
    public int remaining;
    public Float animatedValue;

    @Override
    public final void addUpdateListener(ValueAnimator.AnimatorUpdateListener updateListener) {
        // Replaces any earlier listener rather than adding to a list.
        this.updateListener = updateListener;
    }

    @Override
    public final void end() {
        updateListener = null;
        super.end();
    }

    @Override
    public final Object getAnimatedValue() {
        return animatedValue;
    }

    @Override
    public final void setFloatValues(float... floatValues) {
        super.setFloatValues(floatValues);
        // Keeps the caller's array after the superclass has taken the values.
        this.floatValues = floatValues;
    }

    @Override
    public final void start() {
        // Qualified so it does not resolve to the inherited TimeAnimator.TimeListener interface.
        setTimeListener(new unnamed.TimeListener(this));
        // Integer division truncates: with a 300 ms duration and a 16 ms frame interval, both
        // fields become 18.
        remaining = duration = (int) (getDuration() / AndroidUtilities.frameInterval);
        super.start();
    }
}

/*
 * Plays an AnimationDrawable's frames by running an ObjectAnimator on the drawable's
 * "currentIndex" property, first frame to last, or last to first when reverse is set. A
 * FrameTimingInterpolator gets each frame's duration in play order plus their total, and the
 * animator's duration is set to that total. start, stop and reverse forward to the animator, and
 * canReverse returns the keepState flag, not the reverse argument.
 */
package unnamed;

import android.animation.ObjectAnimator;
import android.graphics.drawable.AnimationDrawable;

public final class FrameAnimationRunner extends KeyValidator {
    public final ObjectAnimator animator;
    public final boolean reversed;

    public FrameAnimationRunner(AnimationDrawable drawable, boolean reverse, boolean keepState) {
        int numberOfFrames = drawable.getNumberOfFrames();
        int start = 0;
        int end = numberOfFrames - 1;
        // Swaps the index range for reverse playback: with 5 frames the animation runs from index
        // 4 down to 0.
        if (reverse) {
            int tmp = start;
            start = numberOfFrames - 1;
            end = tmp;
        }

        FrameTimingInterpolator interpolator = new FrameTimingInterpolator();
        int numberOfFrames2 = drawable.getNumberOfFrames();
        interpolator.frameCount = numberOfFrames2;
        int[] timings = interpolator.frameTimes;
        // Reuses the interpolator's existing array when it already holds enough slots, so a larger
        // earlier array keeps its stale tail beyond frameCount.
        if (timings == null || timings.length < numberOfFrames2) {
            timings = new int[numberOfFrames2];
            interpolator.frameTimes = timings;
        }

        int totalDuration = 0;
        for (int i = 0; i < numberOfFrames2; ++i) {
            // When reversed, slot i holds frame n-1-i's duration, so timings follow play order.
            // With durations 100, 200, 300 ms the reversed timings are 300, 200, 100 and the total
            // is 600.
            int duration = drawable.getDuration(reverse ? numberOfFrames2 - i - 1 : i);
            timings[i] = duration;
            totalDuration += duration;
        }
        interpolator.totalDuration = totalDuration;

        ObjectAnimator animator = ObjectAnimator.ofInt(drawable, "currentIndex", new int[]{start, end});
        AnimatorUtils2.setAutoCancel(animator, true);
        animator.setDuration(interpolator.totalDuration);
        animator.setInterpolator(interpolator);

        // canReverse reports this keepState value; the reverse argument only decides direction and
        // timing order.
        this.reversed = keepState;
        this.animator = animator;
    }

    @Override
    public final boolean canReverse() {
        return this.reversed;
    }

    @Override
    public final void reverse() {
        this.animator.reverse();
    }

    @Override
    public final void start() {
        this.animator.start();
    }

    @Override
    public final void stop() {
        this.animator.cancel();
    }
}

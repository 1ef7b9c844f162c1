/*
 * Maps linear progress onto frames: elapsed time steps through frameTimes, and each frame then
 * spans an equal 1/frameCount share of the output.
 */
package unnamed;

import android.animation.TimeInterpolator;

/**
 * Maps animation progress to frame progress so that each frame lasts its own duration.
 */
public final class FrameTimingInterpolator implements TimeInterpolator {
    public int[] frameTimes;
    public int frameCount;
    public int totalDuration;

    @Override
    public final float getInterpolation(float input) {
        int elapsed = (int) (input * totalDuration + 0.5f);
        int count = frameCount;
        int[] times = frameTimes;
        int i = 0;
        while (i < count && elapsed >= times[i]) {
            elapsed -= times[i];
            i++;
        }
        // Example: times {100, 300}, total 400, input 0.5. Elapsed 200 passes frame 0 with 100
        // left, giving 0.5 + 100/300/2 ≈ 0.667.
        float frameElapsed = i < count ? elapsed / (float) times[i] / count : 0.0f;
        return i / (float) count + frameElapsed;
    }
}

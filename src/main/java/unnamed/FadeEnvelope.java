/*
 * Computes a gain for a timestamp. Before startTime the gain is zero. It then ramps linearly up to
 * 0.5 over attackLength. Once a non-negative releaseStart is reached, it ramps from 1 -
 * sustainLevel up to 1 over releaseLength.
 */
package unnamed;

public final class FadeEnvelope {

    public long startTime;

    public long endTime;

    public long releaseStart;

    public int releaseLength;

    public float baseLevel;

    public float sustainLevel;

    public short attackLength;

    public short holdLength;

    public final float gainAt(long time) {
        if (time < startTime) {
            return 0.0f;
        }
        if (releaseStart >= 0L && time >= releaseStart) {
            float p = MathUtil.clamp((float) (time - releaseStart) / releaseLength, 0.0f, 1.0f);
            // Example: with sustainLevel 0.25, halfway through the release the gain is 0.25*0.5 +
            // 0.75 = 0.875.
            return sustainLevel * p + (1.0f - sustainLevel);
        }
        float p = MathUtil.clamp((float) (time - startTime) / attackLength, 0.0f, 1.0f);
        return p * 0.5f;
    }
}

/*
 * Keeps an exponentially smoothed rate, the change in the second value per unit change in the
 * first, across successive update calls. Each new rate is clamped to a range, initially 0 to 1,
 * and weighted 20% against 80% of the previous estimate.
 */
package unnamed;

import android.util.Range;

public final class RateEstimator {
    private static final float WEIGHT_NEW = 0.2f;
    private static final float WEIGHT_OLD = 0.8f;
    public double estimate;
    public Range<Double> range;
    /**
     * This value marks "no previous sample", and update rejects it as input.
     */
    public long previousFirst = -9223372036854775807L;
    public long previousSecond = -9223372036854775807L;

    public RateEstimator() {
        Range<Double> range = new Range<>(Double.valueOf(0.0d), Double.valueOf(1.0d));
        this.range = range;
        this.estimate = range.getUpper().doubleValue();
    }

    public final void update(long first, long second) {
        double rate;
        Preconditions3.checkArgument(first != -9223372036854775807L);
        Preconditions3.checkArgument(second != -9223372036854775807L);
        // Without a previous sample, or when first has not changed (which would divide by zero),
        // the upper bound is used as the rate.
        if (this.previousFirst == -9223372036854775807L || this.previousSecond == -9223372036854775807L || first == this.previousFirst) {
            rate = this.range.getUpper().doubleValue();
        } else {
            rate = (double) (second - this.previousSecond) / (first - this.previousFirst);
        }
        // Example: estimate 1.0, previous (0, 0), update(10, 5) gives a rate of 0.5 and an
        // estimate of 0.5 × 0.2 + 1.0 × 0.8 = 0.9.
        this.estimate = (this.range.clamp(Double.valueOf(rate)).doubleValue() * WEIGHT_NEW) + (this.estimate * WEIGHT_OLD);
        this.previousFirst = first;
        this.previousSecond = second;
    }

    public final void reset() {
        this.estimate = this.range.getUpper().doubleValue();
        this.previousFirst = -9223372036854775807L;
        this.previousSecond = -9223372036854775807L;
    }

    public final void setMaxInterval(float interval) {
        Preconditions3.checkArgument(interval > 0.0f);
        // For example, setMaxInterval(0.5f) gives a range of 0 to 2. The following reset moves the
        // estimate to 2 and clears the previous samples.
        this.range = new Range<>(Double.valueOf(0.0d), Double.valueOf(1.0d / interval));
        reset();
    }
}

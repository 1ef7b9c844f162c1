/*
 * Mutable holder for start and end times plus last, minimum, maximum, sum and count values.
 */
package unnamed;

public final class RunningStatistics {
    public long startTime;

    public long endTime;

    public long lastValue;

    public long minimum;

    public long maximum;

    public long sum;

    public long count;
}

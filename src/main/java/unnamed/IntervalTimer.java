/*
 * Tracks timestamps and uses Long.MIN_VALUE as the unset marker for every field except min.
 */
package unnamed;

public final class IntervalTimer
{
    public long min;
    public long nextUs;
    public long lastUs;
    public long interval;

    /**
     * Returns 0 until lastUs is set, else lastUs plus min with a floor of 1. For example, lastUs
     * 1000 and min 0 give 1001.
     */
    public final long nextDeadline()
    {
        long last = this.lastUs;
        long deadline;
        if (last == Long.MIN_VALUE)
        {
            deadline = 0L;
        }
        else
        {
            deadline = Math.max(1L, this.min) + last;
        }

        return deadline;
    }

    public IntervalTimer(long min)
    {
        long it = Long.MIN_VALUE;
        this.interval = it;
        this.nextUs = it;
        this.lastUs = it;
        this.min = min;
    }
}

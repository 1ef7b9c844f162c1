/*
 * Pairs a microsecond timestamp with two new TimeQueue instances; current starts null.
 */
package unnamed;

public final class TimedBuffer {
    public final long timestampUs;
    public TimeQueue current;
    public final TimeQueue first;
    public final TimeQueue second;

    public TimedBuffer(long timestampUs) {
        this.first = new TimeQueue();
        this.second = new TimeQueue();
        this.timestampUs = timestampUs;
    }
}

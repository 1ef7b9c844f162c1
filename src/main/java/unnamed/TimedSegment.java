/*
 * An immutable time range from startTime to endTime with muted and visible flags; only index can
 * change, and callers assign it.
 */
package unnamed;

public final class TimedSegment {
    public final long startTime;
    public final long endTime;
    public final boolean muted;
    public final boolean visible;
    public int index;

    public TimedSegment(long startTime, long endTime, boolean muted, boolean visible) {
        this.startTime = startTime;
        this.endTime = endTime;
        this.muted = muted;
        this.visible = visible;
    }
}

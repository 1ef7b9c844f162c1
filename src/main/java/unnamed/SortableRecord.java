/*
 * Abstract record of a labelled entry with an origin, offset, count, timestamp, details, tag,
 * note, start and end times and an enabled flag, all fixed at construction.
 */
package unnamed;

public abstract class SortableRecord implements Comparable {
    public final String label;
    public final ExtendedMediaItem origin;
    public final long offset;
    public final int count;
    public final long timestamp;
    public final DrmInitInfo details;
    public final String tag;
    public final String note;
    public final long startTime;
    public final long endTime;
    public final boolean isEnabled;

    public SortableRecord(String label, ExtendedMediaItem origin, long offset, int count, long timestamp,
                          DrmInitInfo details, String tag, String note, long startTime, long endTime, boolean isEnabled) {
        this.label = label;
        this.origin = origin;
        this.offset = offset;
        this.count = count;
        this.timestamp = timestamp;
        this.details = details;
        this.tag = tag;
        this.note = note;
        this.startTime = startTime;
        this.endTime = endTime;
        this.isEnabled = isEnabled;
    }

    @Override
    public final int compareTo(Object obj) {
        // Ordering uses only timestamp, and the argument must be a Long holding the other
        // timestamp rather than another record. For example, timestamp 50 against 70 gives -1, and
        // equal values give 0.
        long createdAt = ((Long) obj).longValue();
        return this.timestamp > createdAt ? 1 : (this.timestamp < createdAt ? -1 : 0);
    }
}

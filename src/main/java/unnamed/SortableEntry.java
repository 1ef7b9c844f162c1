/*
 * An immutable record of a media entry with its item, metadata, labels and a start and end,
 * ordered against plain Long keys by its sortKey.
 */
package unnamed;

public abstract class SortableEntry implements Comparable {

    public final String name;

    public final ExtendedMediaItem item;

    public final long id;

    public final int type;

    public final long sortKey;

    public final MediaMetadata2 metadata;

    public final String label;

    public final String details;

    public final long start;

    public final long end;

    public final boolean enabled;

    public SortableEntry(String name, ExtendedMediaItem item, long id, int type, long sortKey, MediaMetadata2 metadata, String label, String details, long start, long end, boolean enabled) {
        this.name = name;
        this.item = item;
        this.id = id;
        this.type = type;
        this.sortKey = sortKey;
        this.metadata = metadata;
        this.label = label;
        this.details = details;
        this.start = start;
        this.end = end;
        this.enabled = enabled;
    }

    @Override
    public final int compareTo(Object obj) {
        // Compares against a Long, not another entry; any other argument type makes the cast
        // throw.
        long longValue = ((Long) obj).longValue();
        long sortKey = this.sortKey;
        // Explicit comparisons avoid the overflow that subtracting two longs could cause. Example:
        // sortKey 5 against 7 gives -1, against 5 gives 0.
        if (sortKey > longValue) {
            return 1;
        }
        if (sortKey < longValue) {
            return -1;
        }
        return 0;
    }
}

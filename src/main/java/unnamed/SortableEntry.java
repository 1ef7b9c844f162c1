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

    public SortableEntry(String str, ExtendedMediaItem extendedMediaItem, long j, int i, long j2, MediaMetadata2 mediaMetadata2, String str2, String str3, long j3, long j4, boolean z) {
        this.name = str;
        this.item = extendedMediaItem;
        this.id = j;
        this.type = i;
        this.sortKey = j2;
        this.metadata = mediaMetadata2;
        this.label = str2;
        this.details = str3;
        this.start = j3;
        this.end = j4;
        this.enabled = z;
    }

    @Override // java.lang.Comparable
    public final int compareTo(Object obj) {
        long longValue = ((Long) obj).longValue();
        long j = this.sortKey;
        if (j > longValue) {
            return 1;
        }
        if (j < longValue) {
            return -1;
        }
        return 0;
    }
}

/*
 * Media entry that adds a label and an immutable copy of a list to the fields it passes up to
 * SortableEntry. The short constructor fills every other value with fixed defaults.
 */
package unnamed;

import java.util.List;

public final class ExtendedMediaItem extends SortableEntry {
    public final String label3;
    public final ImmutableList3 entries;

    public ExtendedMediaItem(String name, ExtendedMediaItem parent, String label, long duration, int index, long startTime, MediaMetadata2 metadata,
                             String primaryKey, String secondaryKey, long offset, long length, boolean marked, List list) {
        super(name, parent, duration, index, startTime, metadata, primaryKey, secondaryKey, offset, length, marked);
        label3 = label;
        // copyOf snapshots the list here, so later changes to the caller's list do not reach
        // entries.
        entries = ImmutableList3.copyOf(list);
    }

    public ExtendedMediaItem(String name, long offset, long length, String primaryKey, String secondaryKey) {
        // Uses no parent, an empty label, zero duration, index -1, no metadata, an unmarked state
        // and an empty entry list.
        this(name, null, "", 0, -1, 0x8000000000000001L, null, primaryKey, secondaryKey, offset, length, false, java.util.Collections.EMPTY_LIST);
    }
}

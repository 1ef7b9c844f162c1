/*
 * Computes once, in the constructor, an estimated byte size for a text pair and its holder: a
 * character-based base plus a cost for the holder's index table.
 */
package unnamed;

/** Rough memory footprint of a cached entry. */
public final class EntrySizer {
    public final Transition2 holder;
    public final long estimatedSize;

    public EntrySizer(TextPair pair, Transition2 holder) {
        this.holder = holder;

        // Two bytes per character plus a fixed overhead.
        int len = pair.first.length() + pair.second.length();
        long base = 128L + (long)len * 2L;

        long keypathSize;
        IndexTable keypath = (IndexTable)holder.indexTable;
        // A missing table counts as 1024 bytes; for example texts of 3 and 5 chars with no table
        // give 144 + 1024 = 1168.
        if (keypath == null) {
            keypathSize = 1024L;
        } else {
            long keysSize = 64L + (long)((int[])keypath.keys).length * 4L;
            long indexesSize = ((int[])keypath.indexes) == null ? 0L : (long)((int[])keypath.indexes).length * 4L;
            keypathSize = keysSize + indexesSize;
        }

        this.estimatedSize = base + keypathSize;
    }
}

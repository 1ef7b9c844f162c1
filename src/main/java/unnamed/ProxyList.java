/*
 * Exposes the entries of a CountedImmutableSet's counts as a read-only list. It returns CountEntry
 * objects for kind 0 and raw elements for other kinds.
 */
package unnamed;

public final class ProxyList extends ImmutableList3 {
    public final EntryView source;

    @Override
    public final int size() {
        // Size comes from the source, while get checks the index against counts.size.
        return source.size();
    }

    @Override
    public final Object get(int index) {
        switch (source.kind) {
            case 0 -> {
                CountBuilder b = ((CountedImmutableSet) source.owner).counts;
                // An index outside 0 to size - 1 fails this check before anything is read.
                Preconditions3.checkIndex(index, b.size);
                return new CountEntry(b, index);
            }
            default -> {
                CountBuilder b = ((CountedImmutableSet) source.owner).counts;
                Preconditions3.checkIndex(index, b.size);
                return b.elements[index];
            }
        }
    }

    @Override
    public final boolean isPartial() {
        return source.isPartial();
    }

    public ProxyList(EntryView source) {
        this.source = source;
    }
}

/*
 * A read-only list view over PackedEntryMap's flat array, in which each pair of adjacent slots
 * forms one entry. Its size tracks source.size. Each get bounds-checks the index and builds a new
 * immutable entry.
 */
package unnamed;

import java.util.AbstractMap;
import java.util.Objects;

public final class ImmutableEntryList2 extends ImmutableList3 {
    public final PackedEntryMap source;

    public ImmutableEntryList2(PackedEntryMap source) {
        this.source = source;
    }

    @Override
    public final Object get(int i) {
        PackedEntryMap source = this.source;
        Preconditions3.checkElementIndex(i, source.size);
        Object[] objArr = source.entries;
        // Example: for index 3 the pair starts at slot 6. When the map is not inverted, the key is
        // slot 6 and the value is slot 7; when inverted, the two swap. A null in either slot
        // throws NullPointerException.
        int i2 = i << 1;
        // keys and values alternate; the flag swaps which of the pair comes first
        int offset = source.inverted ? 1 : 0;
        Object nullable = objArr[i2 + offset];
        Objects.requireNonNull(nullable);
        Object nullable_value = objArr[i2 + (offset ^ 1)];
        Objects.requireNonNull(nullable_value);
        return new AbstractMap.SimpleImmutableEntry<>(nullable, nullable_value);
    }

    @Override
    public final boolean isPartial() {
        return true;
    }

    @Override
    public final int size() {
        return source.size;
    }
}

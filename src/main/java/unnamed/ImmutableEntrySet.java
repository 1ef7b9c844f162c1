/*
 * Presents an ArrayBackedMap's entries as an indexed view by reading its key/value array directly,
 * so the view follows the map's current contents and size.
 */
package unnamed;

import java.util.AbstractMap;
import java.util.Objects;

public final class ImmutableEntrySet extends MuteReasons {
    public final ArrayBackedMap source;

    public ImmutableEntrySet(ArrayBackedMap source) {
        this.source = source;
    }

    @Override
    public final Object get(int index) {
        ArrayBackedMap source = this.source;
        // The index must lie in 0..size-1. Entry n reads slots 2n and 2n+1, so index 3 reads the
        // key at 6 and the value at 7.
        IndexChecks.checkIndex(index, source.size);
        // keys and values alternate in one array
        int i = index << 1;
        Object object1 = source.keysAndValues[i];
        // A null key or value in an in-range slot throws NullPointerException instead of producing
        // an entry.
        Objects.requireNonNull(object1);
        Object object2 = source.keysAndValues[i + 1];
        Objects.requireNonNull(object2);
        // Each call creates a new immutable entry, and its setValue throws
        // UnsupportedOperationException, so the map cannot be changed through it.
        return new AbstractMap.SimpleImmutableEntry(object1, object2);
    }

    @Override
    public final boolean isHashCodeFast() {
        return true;
    }

    @Override
    public final int size() {
        return this.source.size;
    }
}

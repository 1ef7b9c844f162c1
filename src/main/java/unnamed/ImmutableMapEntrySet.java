/*
 * Entry set of an ImmutableMap backed by a flat key-value array. The constructor always sets
 * singleEntry, so size reports 1. Iteration and array copying go through asList(), while
 * membership is checked against the map itself.
 */
package unnamed;

import java.util.Iterator;
import java.util.Map;

public final class ImmutableMapEntrySet extends ImmutableCollectionBase {
    public final transient ImmutableMap map;
    public final transient Object[] entries;
    public final transient boolean singleEntry;

    public ImmutableMapEntrySet(ImmutableMap map, Object[] entries) {
        super((byte)3);
        this.map = map;
        this.entries = entries;
        singleEntry = true;
    }

    @Override
    public final int copyIntoArray(Object[] destination) {
        return asList().copyIntoArray(destination);
    }

    @Override
    public final boolean contains(Object object) {
        boolean result = false;
        if (object instanceof Map.Entry) {
            Map.Entry entry = (Map.Entry)object;
            Object key = entry.getKey();
            Object value = entry.getValue();
            // An entry matches only if its value is non-null and equals map.get(key), so an entry
            // with a null value is never contained.
            if (value != null && value.equals(this.map.get(key))) {
                result = true;
            }
        }
        return result;
    }

    @Override
    public final Iterator iterator() {
        // Iteration starts at position 0 of the list view.
        return asList().listIterator(0);
    }

    @Override
    public final int size() {
        return singleEntry ? 1 : 0;
    }
}

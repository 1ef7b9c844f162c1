/*
 * Read-only list view of an ImmutableMapEntrySet, building SimpleImmutableEntry objects from its
 * flat key-value array.
 */
package unnamed;

import java.util.AbstractMap;

public final class ImmutableMapEntryList extends ImmutableList3 {
    public final ImmutableMapEntrySet map;

    public ImmutableMapEntryList(ImmutableMapEntrySet map) {
        super((byte)3);
        this.map = map;
    }

    @Override
    public final Object get(int index) {
        ImmutableMapEntrySet map = this.map;
        // Index 0 is valid only when singleEntry is set; otherwise every index fails the check.
        IndexChecks.checkElementIndex(index, map.singleEntry ? 1 : 0);
        // Keys sit in even slots with each value right after its key, so index 0 reads entries[0]
        // and entries[1].
        index <<= 1;
        Object[] entries = map.entries;
        Object key = entries[index];
        // getClass() forces a NullPointerException on a null key or value.
        key.getClass();
        Object item = entries[index + 1];
        item.getClass();
        return new AbstractMap.SimpleImmutableEntry<>(key, item);
    }

    @Override
    public final int size() {
        return this.map.singleEntry ? 1 : 0;
    }
}

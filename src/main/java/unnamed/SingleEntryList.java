package unnamed;

import java.util.AbstractMap;

/**
 * List view of a SingleEntryMap: it holds one entry while the map's hasEntry is true and none
 * otherwise.
 */
public final class SingleEntryList extends IndexedListBase {
    public final SingleEntryMap map;

    public SingleEntryList(SingleEntryMap map) {
        super((byte) 0);
        this.map = map;
    }

    @Override
    public final Object get(int i) {
        SingleEntryMap owner = this.map;
        // Only index 0 is accepted, and only while the map has an entry; any other index throws.
        Checks.checkElementIndex(i, owner.hasEntry ? 1 : 0);
        Object[] keysAndValues = owner.keysAndValues;
        int index = i * 2;
        Object key = keysAndValues[index];
        // Throws NullPointerException if the stored key or its value is null.
        key.getClass();
        Object value = keysAndValues[index + 1];
        value.getClass();
        return new AbstractMap.SimpleImmutableEntry(key, value);
    }

    @Override
    public final int size() {
        return this.map.hasEntry ? 1 : 0;
    }
}

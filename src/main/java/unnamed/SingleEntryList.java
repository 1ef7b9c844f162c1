package unnamed;

import java.util.AbstractMap;

/**
 * List view of a SingleEntryMap's entries: the map's one key and value as an entry.
 */
public final class SingleEntryList extends ImmutableList3 {
    public final SingleEntryMap map;

    public SingleEntryList(SingleEntryMap map) {
        super((byte) 0);
        this.map = map;
    }

    @Override
    public final Object get(int i) {
        SingleEntryMap owner = this.map;
        // Only index 0 is accepted; any other index throws.
        Checks.checkElementIndex(i, owner.size());
        Object[] keysAndValues = owner.entries;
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
        return this.map.size();
    }
}

/*
 * Presents the single optional entry of a CompactMap as a read-only list of size zero or one.
 */
package unnamed;

import java.util.AbstractMap;

public final class MapEntryList extends IndexedListBase {
    public final CompactMap backingMap;

    public MapEntryList(CompactMap map) {
        super((byte)2);
        this.backingMap = map;
    }

    @Override
    public final Object get(int index) {
        CompactMap map = this.backingMap;
        // Only index 0 is valid, and only while the map holds an entry.
        IndexChecks.checkElementIndex(index, map.hasEntry ? 1 : 0);
        // keys and values are stored alternately in one array
        Object[] keysAndValues = map.keysAndValues;
        int keyIndex = index << 1;
        Object key = keysAndValues[keyIndex];
        // The getClass calls act as null checks and throw NullPointerException for a missing key
        // or value.
        key.getClass();
        Object value = keysAndValues[keyIndex + 1];
        value.getClass();
        return new AbstractMap.SimpleImmutableEntry(key, value);
    }

    @Override
    public int size() {
        return this.backingMap.hasEntry ? 1 : 0;
    }
}

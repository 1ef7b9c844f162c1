/*
 * A read-only list that turns a PackedMap's pairs into immutable entries. It reads them straight
 * from the map's interleaved keysAndValues array, and its size is the map's size.
 */
package unnamed;

import java.util.AbstractMap;

public final class EntryListView extends ImmutableList5 {
    public final PackedMap map;

    public EntryListView(PackedMap packedMap) {
        super((byte) 7);
        this.map = packedMap;
    }

    @Override
    public final Object get(int i) {
        PackedMap packedMap = this.map;
        IndexChecks.checkElementIndex(i, packedMap.size);
        // Keys and values are stored alternately.
        int i2 = i << 1;
        // Entry i sits at slots 2i and 2i+1, so index 2 reads slots 4 and 5. The getClass() calls
        // throw NullPointerException on a null key or value.
        Object key = packedMap.keysAndValues[i2];
        key.getClass();
        Object value = packedMap.keysAndValues[i2 + 1];
        value.getClass();
        return new AbstractMap.SimpleImmutableEntry<>(key, value);
    }

    @Override
    public final int size() {
        return this.map.size;
    }
}

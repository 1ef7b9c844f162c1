/*
 * Flattens a map from keys to value collections into KeyValuePair items, one for each key and
 * value. An outer iterator walks the map's entries. An inner iterator walks the current key's
 * collection, and the outer one moves on only when that collection runs out.
 */
package unnamed;

import java.util.Map;
import java.util.Objects;

public final class NestedMapIterator extends BaseIterator {

    public final BaseIterator keyIterator;
    public BaseIterator valueIterator;
    public Object currentKey;

    public NestedMapIterator(MapWrapper map) {
        super((byte) 1);
        EntryCollection entries = map.hashed.entrySet;

        // Builds the entry set on first use and caches it on the hashed map.
        if (entries == null)
            map.hashed.entrySet = entries = map.hashed.createEntrySet();

        keyIterator = entries.iteratorInternal();

        currentKey = null;
        // An empty inner iterator makes the first next() fetch the first key.
        valueIterator = EmptyIterator.INSTANCE;
    }

    @Override
    public final boolean hasNext() {
        return valueIterator.hasNext() || keyIterator.hasNext();
    }

    @Override
    public final Object next() {

        if (!valueIterator.hasNext()) {
            Map.Entry entry = (Map.Entry) keyIterator.next();
            currentKey = entry.getKey();
            valueIterator = ((ValueCollection) entry.getValue()).iteratorInternal();
        }

        Object k = Objects.requireNonNull(currentKey), v = valueIterator.next();
        return new KeyValuePair(k, v);
    }
}

/*
 * Map.Entry view over one key of a CompactArrayMap. It keeps the key fixed and caches that key's
 * array index, checking the index again before each read or write because the map may have shifted
 * or removed entries. When the map reports a delegate Map, both getValue and setValue go straight
 * through it and the index is ignored.
 */
package unnamed;

import java.util.Map;
import java.util.Objects;

public final class MapEntryView extends SwitchingEntry {
    public final CompactArrayMap map;
    public final Object key;
    public int index;

    public MapEntryView(CompactArrayMap map, int index) {
        super(((byte)3), false);
        this.map = map;
        Object[] keys = map.keys;
        // Throws NullPointerException if the map has no keys array.
        keys.getClass();
        this.key = keys[index];
        this.index = index;
    }

    // Looks the key up again if the map changed since the index was last resolved.
    public final void refreshIndex() {
        Object key = this.key;
        CompactArrayMap map = this.map;
        int index = this.index;
        // Fast path: the cached slot still holds the same key by Objects.equals, so no search is
        // needed.
        if(index != -1 && index < map.size()) {
            Object[] keys = map.keys;
            keys.getClass();
            if(Objects.equals(key, keys[this.index])) {
                return;
            }
        }
        // getValue and setValue treat a result of -1 as the key being gone.
        this.index = map.indexOf(key);
    }

    @Override
    public final Object getKey() {
        return this.key;
    }

    @Override
    public final Object getValue() {
        CompactArrayMap map = this.map;
        Map delegate = map.delegateMap();
        if(delegate != null) {
            return delegate.get(this.key);
        }
        this.refreshIndex();
        int index = this.index;
        if(index == -1) {
            return null;
        }
        Object[] values = map.values;
        values.getClass();
        return values[index];
    }

    @Override
    public final Object setValue(Object value) {
        CompactArrayMap map = this.map;
        Map delegate = map.delegateMap();
        Object key = this.key;
        if(delegate != null) {
            return delegate.put(key, value);
        }
        this.refreshIndex();
        int index = this.index;
        if(index == -1) {
            // Writing to a removed key puts it back into the map and reports no previous value;
            // the index is looked up again on the next access.
            map.put(key, value);
            return null;
        }
        Object[] values = map.values;
        values.getClass();
        Object previous = values[index];
        values[index] = value;
        return previous;
    }
}

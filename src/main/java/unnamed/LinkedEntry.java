package unnamed;

import java.util.Map;
import java.util.Objects;

/**
 * One entry of a LinkedEntryMap: its key and value, and its links to the entries before and after
 * it in the map's chain. Two entries are equal when their keys and values are equal, as map entries
 * are.
 */
public class LinkedEntry implements Map.Entry {
    public Object key;
    public Object value;
    public LinkedEntry next;
    public LinkedEntry previous;

    @Override
    public Object getKey() {
        return key;
    }

    @Override
    public Object getValue() {
        return value;
    }

    @Override
    public Object setValue(Object value) {
        throw new UnsupportedOperationException("An entry is changed through its map");
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof LinkedEntry)) {
            return false;
        }
        LinkedEntry entry = (LinkedEntry) other;
        return key.equals(entry.key) && Objects.equals(value, entry.value);
    }

    @Override
    public int hashCode() {
        return key.hashCode() ^ Objects.hashCode(value);
    }

    @Override
    public String toString() {
        return key + "=" + value;
    }
}

/*
 * Key-value entry of a CompactSortedMap. Entries are ordered by key alone, while equality and
 * hashing follow the Map.Entry contract on both key and value. The map reference is used only so
 * setValue can ask the map whether changes are allowed.
 */
package unnamed;

import java.util.Map;
import java.util.Objects;

public final class GuardedMapEntry implements Map.Entry, Comparable {
    public final CompactSortedMap map;
    public final Comparable key;
    public Object value;

    public GuardedMapEntry(CompactSortedMap mao, Comparable key, Object value) {
        this.map = mao;
        this.key = key;
        this.value = value;
    }

    @Override
    public final int compareTo(Object o) {
        // The cast throws ClassCastException for any object that is not a GuardedMapEntry, and a
        // null key on this entry throws NullPointerException.
        GuardedMapEntry e = (GuardedMapEntry)o;
        return key.compareTo(e.key);
    }

    @Override
    public final boolean equals(Object o) {
        if(o == this) {
            return true;
        } else if(o instanceof Map.Entry) {
            Map.Entry entry = (Map.Entry)o;
            if(Objects.equals(this.key, entry.getKey())) {
                Object entryValue = entry.getValue();
                if(Objects.equals(this.value, entryValue)) {
                    return true;
                }
            }
        }

        return false;
    }

    @Override
    public final Object getKey() {
        return key;
    }

    @Override
    public final Object getValue() {
        return value;
    }

    @Override
    public final int hashCode() {
        // A null key or value hashes as 0. For example, key "a" with a null value gives
        // "a".hashCode() ^ 0, which matches any other Map.Entry equal to this one.
        boolean hasInvalidKey = key == null ? true : false;
        int v = hasInvalidKey ? 0 : key.hashCode();
        boolean invalidValue = value == null ? true : false;
        int v1 = invalidValue ? 0 : value.hashCode();
        return v ^ v1;
    }

    @Override
    public final Object setValue(Object value) {
        // map.checkMutable() runs before the value is replaced, so if it throws, the entry keeps its old
        // value.
        map.checkMutable();
        Object oldValue = this.value;
        this.value = value;
        return oldValue;
    }

    @Override
    public final String toString() {
        return key + "=" + value;
    }
}

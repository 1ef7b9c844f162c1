/*
 * Iterates an index-based HashMapStore, and each cursor also serves as the Map.Entry it hands out.
 * next() moves index forward and returns this, so getKey, getValue, setValue, equals and hashCode
 * all read the map at the current index. After remove(), or before the first next(), hasCurrent is
 * false and those entry methods report through Logger5.unsupported.
 */
package unnamed;

import java.util.Iterator;
import java.util.Map;
import java.util.Map.Entry;

public final class ListCursor implements Iterator, java.util.Map.Entry {

    public final     HashMapStore map;
    /**
     * lastIndex is fixed at size - 1 when the cursor is created, and index starts at -1. For a
     * size of 3, hasNext is true at index -1, 0 and 1, which gives exactly three next() calls.
     */
    public           int           lastIndex, index;
    public boolean hasCurrent;

    public ListCursor(HashMapStore map) {
        this.map = map;
        lastIndex = map.size() - 1;
        index = -1;
    }

    @Override
    public final boolean equals(Object o) {
        if (hasCurrent) {
            if (o instanceof Entry) {
                Entry e = (Entry) o;
                // Compares this entry with any Map.Entry by key and by value, so a different Entry
                // class with the same pair also matches.
                return SentinelUtils.equalsNullable(e.getKey(), map.keyAt(index)) && SentinelUtils.equalsNullable(e.getValue(), map.valueAt(index));
            } else return false;
        } else {
            Logger5.unsupported("This container does not support retaining Map.Entry objects");
            return false;
        }
    }

    @Override
    public final Object getKey() {
        if (hasCurrent) {
            return map.keyAt(index);
        } else {
            Logger5.unsupported("This container does not support retaining Map.Entry objects");
            return null;
        }
    }

    @Override
    public final Object getValue() {
        if (hasCurrent) {
            return map.valueAt(index);
        } else {
            Logger5.unsupported("This container does not support retaining Map.Entry objects");
            return null;
        }
    }

    @Override
    public final boolean hasNext() {
        return index < lastIndex;
    }

    @Override
    public final int hashCode() {
        if (hasCurrent) {
            Object k = map.keyAt(index), v = map.valueAt(index);
            // Follows the Map.Entry rule: key hash XOR value hash, with null counted as 0.
            return (k == null ? 0 : k.hashCode()) ^ (v == null ? 0 : v.hashCode());
        } else {
            Logger5.unsupported("This container does not support retaining Map.Entry objects");
            return 0;
        }
    }

    @Override
    public final Object next() {
        if (hasNext()) {
            index++;
            hasCurrent = true;
            // The same object is returned on every call, so a caller that keeps it sees the slot
            // of the latest next(), not a snapshot.
            return this;
        } else MultiTaskHandler.throwNoSuchElement();
        return null;
    }

    @Override
    public final void remove() {
        if (hasCurrent) {
            // Both bounds are decremented after removeAt, so the following next() reads the same
            // index again and iteration stops one slot earlier. hasCurrent turns false, so a
            // second remove() without next() goes to StateChecks.illegalState.
            map.removeAt(index);
            index--;
            lastIndex--;
            hasCurrent = false;
        } else StateChecks.illegalState();
    }

    @Override
    public final Object setValue(Object value) {
        if (hasCurrent) {
            return map.setValueAt(index, value);
        } else {
            Logger5.unsupported("This container does not support retaining Map.Entry objects");
            return null;
        }
    }

    @Override
    public final String toString() {
        // Built from getKey and getValue, so when there is no current entry both calls take the
        // unsupported path.
        return getKey() + "=" + getValue();
    }
}

/*
 * A sorted map that keeps up to 16 entries in a binary-searched array of SortedMapEntry objects
 * and puts keys that sort after all of them into an overflow TreeMap. Lookups search the array
 * first and fall back to overflow. An insert keeps the array ordered by shifting entries, and when
 * the array is full it first pushes the array's last entry into overflow. A removal pulls the
 * smallest overflow entry back into the array, so the array holds the smallest keys. Every
 * mutating method shown calls checkMutable first, and keys must be Comparable because each public
 * method casts them.
 */
package unnamed;

import java.util.AbstractMap;
import java.util.Collections;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.SortedMap;
import java.util.TreeMap;

public final class CompactSortedMap extends AbstractMap {
    /**
     * Backing array, allocated with length 16 on the first insert and dropped by clear. Slots from
     * entryCount onward are not live entries.
     */
    public Object[] entries;
    /**
     * Entry-set view, created on the first entrySet call and reused after that.
     */
    public volatile TrieHolder entrySetView;
    /**
     * Number of live entries at the front of entries, from 0 to 16.
     */
    public int entryCount = 0;
    /**
     * Holds keys that sort after every array key. It starts as the shared empty map and is
     * replaced by a TreeMap in getOverflowMap.
     */
    public Map overflow = Collections.EMPTY_MAP;
    /**
     * Descending view of the same TreeMap, assigned together with overflow.
     */
    public Map descendingOverflow = Collections.EMPTY_MAP;
    /**
     * When true, checkMutable rejects every change.
     */
    public boolean immutable = false;

    @Override
    public final boolean equals(Object other) {
        if (this != other) {
            if (!(other instanceof CompactSortedMap)) {
                return super.equals(other);
            }
            CompactSortedMap otherMap = (CompactSortedMap) other;
            int size = size();
            if (size != otherMap.size()) {
                return false;
            }
            // If the sizes match and the array counts match, both arrays are sorted, so entries
            // can be compared slot by slot. Different counts fall back to comparing entry sets.
            int count = this.entryCount;
            if (count != otherMap.entryCount) {
                return entrySet().equals(otherMap.entrySet());
            }
            for (int index = 0; index < count; index++) {
                if (!getEntry(index).equals(otherMap.getEntry(index))) {
                    return false;
                }
            }
            // If count equals size, neither map has overflow entries. Otherwise the overflow maps
            // must also be equal.
            return count != size ? this.overflow.equals(otherMap.overflow) : true;
        }
        return true;
    }

    public final SortedMapEntry getEntry(int index) {
        if (index < this.entryCount) {
            return (SortedMapEntry) this.entries[index];
        }
        throw new ArrayIndexOutOfBoundsException(index);
    }

    public final Set getOverflowEntrySet() {
        return this.overflow.isEmpty() ? Collections.EMPTY_SET : this.overflow.entrySet();
    }

    @Override
    public final int hashCode() {
        int hash = 0;
        for (int index = 0; index < this.entryCount; index++) {
            hash += ((SortedMapEntry) this.entries[index]).hashCode();
        }
        // The result is the sum of the array entry hashes plus the overflow's map hash, which is
        // itself a sum of entry hashes. Together they cover every entry once.
        return this.overflow.size() > 0 ? hash + this.overflow.hashCode() : hash;
    }

    @Override
    public final int size() {
        return this.overflow.size() + this.entryCount;
    }

    @Override
    public final Set entrySet() {
        if (this.entrySetView == null) {
            this.entrySetView = new TrieHolder(this, (byte) 3);
        }
        return this.entrySetView;
    }

    public final void checkMutable() {
        if (this.immutable) {
            CompatHelper.unsupported();
        }
    }

    @Override
    public final void clear() {
        checkMutable();
        if (this.entryCount != 0) {
            // Dropping the array lets putEntry allocate a fresh one. Overflow is left alone when
            // it is empty, which also leaves the shared empty map untouched.
            this.entries = null;
            this.entryCount = 0;
        }
        if (this.overflow.isEmpty()) {
            return;
        }
        this.overflow.clear();
    }

    @Override
    public final boolean containsKey(Object key) {
        Comparable comparable = (Comparable) key;
        return findIndex(comparable) >= 0 || this.overflow.containsKey(comparable);
    }

    // Binary search over the array part; a missing key yields -(insertion point + 1).
    public final int findIndex(Comparable comparable) {
        int count = this.entryCount;
        // With an empty array, high is -1, so both the fast check and the loop are skipped and the
        // method returns -1, meaning insertion point 0.
        int high = count + (-1);
        if (high >= 0) {
            // The last key is checked first, so a key above every array key returns insertion
            // point count without a full search. Example: for keys 10, 20, 30, a search for 25
            // passes this check, then the loop narrows to low 2 and returns -3, meaning insertion
            // point 2.
            int compareTo = comparable.compareTo(((SortedMapEntry) this.entries[high]).key);
            if (compareTo > 0) {
                return -(count + 1);
            }
            if (compareTo == 0) {
                return high;
            }
        }
        int low = 0;
        while (low <= high) {
            int middle = (low + high) / 2;
            int comparison = comparable.compareTo(((SortedMapEntry) this.entries[middle]).key);
            if (comparison < 0) {
                high = middle - 1;
            } else if (comparison <= 0) {
                return middle;
            } else {
                low = middle + 1;
            }
        }
        return -(low + 1);
    }

    @Override
    public final Object get(Object key) {
        Comparable comparable = (Comparable) key;
        int index = findIndex(comparable);
        return index >= 0 ? ((SortedMapEntry) this.entries[index]).value : this.overflow.get(comparable);
    }

    public final SortedMap getOverflowMap() {
        checkMutable();
        // The first write replaces the shared empty map with a TreeMap. Overflow keys then stay
        // sorted, so removeEntryAt can take the first entry as the smallest.
        if (this.overflow.isEmpty() && !(this.overflow instanceof TreeMap)) {
            TreeMap treeMap = new TreeMap();
            this.overflow = treeMap;
            this.descendingOverflow = treeMap.descendingMap();
        }
        return (SortedMap) this.overflow;
    }

    @Override
    public final Object put(Object key, Object value) {
        return putEntry((Comparable) key, value);
    }

    // Keeps at most 16 entries in the sorted array; the largest ones spill into the overflow map.
    public final Object putEntry(Comparable comparable, Object value) {
        checkMutable();
        int index = findIndex(comparable);
        if (index >= 0) {
            // A key already in the array keeps its slot, and only the value is changed through its
            // entry.
            return ((SortedMapEntry) this.entries[index]).setValue(value);
        }
        checkMutable();
        Object[] array = this.entries;
        if (array == null) {
            array = new Object[16];
            this.entries = array;
        }
        // Decodes the insertion point. For example, a findIndex result of -17 against 16 entries
        // gives 16, which goes straight to overflow. A key already in overflow also lands here,
        // and the overflow put replaces its value.
        int insertAt = -(index + 1);
        if (insertAt >= 16) {
            return getOverflowMap().put(comparable, value);
        }
        // When the array is full, the largest array entry moves to overflow first, which frees the
        // last slot for the shift.
        if (this.entryCount == 16) {
            SortedMapEntry lastEntry = (SortedMapEntry) array[16 - 1];
            this.entryCount = 16 - 1;
            getOverflowMap().put(lastEntry.key, lastEntry.value);
        }
        Object[] current = this.entries;
        // Moves slots insertAt to 14 one place right. The length of 15 - insertAt ignores
        // entryCount and stays inside the 16-slot array; for example, insertAt 2 moves 13 slots.
        System.arraycopy(current, insertAt, current, insertAt + 1, (16 - insertAt) - 1);
        this.entries[insertAt] = new SortedMapEntry(this, comparable, value);
        this.entryCount++;
        return null;
    }

    @Override
    public final Object remove(Object key) {
        checkMutable();
        Comparable comparable = (Comparable) key;
        int index = findIndex(comparable);
        // A key missing from the array is looked up in overflow only when overflow has entries.
        return index >= 0 ? removeEntryAt(index) : this.overflow.isEmpty() ? null : this.overflow.remove(comparable);
    }

    public final Object removeEntryAt(int index) {
        checkMutable();
        Object[] array = this.entries;
        Object removedValue = ((SortedMapEntry) array[index]).value;
        // Closes the gap by shifting the later live entries one slot left.
        System.arraycopy(array, index + 1, array, index, (this.entryCount - index) - 1);
        this.entryCount--;
        // If overflow has entries, its smallest key (the TreeMap's first) moves into the freed
        // last slot. This keeps the array full and every array key below every overflow key.
        if (!this.overflow.isEmpty()) {
            Iterator iterator = getOverflowMap().entrySet().iterator();
            Map.Entry entry = (Map.Entry) iterator.next();
            this.entries[this.entryCount] = new SortedMapEntry(this, (Comparable) entry.getKey(), entry.getValue());
            this.entryCount++;
            iterator.remove();
        }
        return removedValue;
    }
}

/*
 * Stores each entry at the same index of keys and values, with count marking how many slots are
 * live. Every lookup is a linear scan, so put, get and remove grow with the size. Insertion order
 * is kept, and removal shifts later entries down. The entry-set view iterates the live arrays
 * directly, so its iterator and its entries write back into this map.
 */
package unnamed;

import java.util.AbstractMap;
import java.util.AbstractSet;
import java.util.Arrays;
import java.util.Iterator;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.Objects;
import java.util.Set;

/**
 * Map kept in two parallel arrays, keys and values, for small sizes. A map that has grown into a
 * delegate hands every call to it; this one keeps its arrays, so delegateMap stays null.
 */
public final class CompactArrayMap extends AbstractMap {

    public Object[] keys = new Object[4];
    public Object[] values = new Object[4];
    public int count;

    public final Map delegateMap() {
        return null;
    }

    /**
     * Compares with Objects.equals, so a null key is found like any other; answers -1 when the key
     * is absent.
     */
    public final int indexOf(Object key) {
        for (int i = 0; i < count; i++) {
            if (Objects.equals(keys[i], key)) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public final int size() {
        return count;
    }

    @Override
    public final Object get(Object key) {
        int index = indexOf(key);
        return index == -1 ? null : values[index];
    }

    @Override
    public final Object put(Object key, Object value) {
        int index = indexOf(key);
        if (index != -1) {
            Object old = values[index];
            values[index] = value;
            return old;
        }
        // Full arrays double in size; starting from 4 slots, the fifth new key makes them 8.
        if (count == keys.length) {
            keys = Arrays.copyOf(keys, count * 2);
            values = Arrays.copyOf(values, count * 2);
        }
        keys[count] = key;
        values[count] = value;
        count++;
        return null;
    }

    @Override
    public final Object remove(Object key) {
        int index = indexOf(key);
        if (index == -1) {
            return null;
        }
        Object old = values[index];
        // Entries after index move one slot left to keep the live part contiguous; removing index
        // 1 of 4 copies slots 2 and 3 down to 1 and 2.
        int tail = count - index - 1;
        System.arraycopy(keys, index + 1, keys, index, tail);
        System.arraycopy(values, index + 1, values, index, tail);
        count--;
        // The freed last slot is nulled so the map holds no reference to the removed objects.
        keys[count] = null;
        values[count] = null;
        return old;
    }

    @Override
    public final Set entrySet() {
        return new AbstractSet() {
            @Override
            public Iterator iterator() {
                return new Iterator() {
                    int next;
                    int last = -1;

                    @Override
                    public boolean hasNext() {
                        return next < count;
                    }

                    @Override
                    public Object next() {
                        if (next >= count) {
                            throw new NoSuchElementException();
                        }
                        last = next++;
                        return new AbstractMap.SimpleEntry(keys[last], values[last]) {
                            @Override
                            public Object setValue(Object value) {
                                // Writes the new value through to the map by key and returns what
                                // put reports as the old value.
                                super.setValue(value);
                                return put(getKey(), value);
                            }
                        };
                    }

                    @Override
                    public void remove() {
                        if (last == -1) {
                            throw new IllegalStateException();
                        }
                        CompactArrayMap.this.remove(keys[last]);
                        // The removal shifted the following entry into slot last, so iteration
                        // resumes there rather than skipping it.
                        next = last;
                        last = -1;
                    }
                };
            }

            @Override
            public int size() {
                return count;
            }
        };
    }
}

/*
 * Immutable map that keeps its entries as alternating key and value slots in one array. An
 * open-addressing hash table indexes that array, and its element type (byte, short or int) is
 * chosen from the bucket count. fromEntries builds the table through buildHashTable, which also
 * removes duplicate keys in place. get delegates to the static lookup, which probes linearly from
 * the scrambled hash. The entry, key and value views wrap the same array together with the stored
 * size. An empty map is the shared EMPTY instance, and a map with one entry has no table.
 */
package unnamed;

import java.util.Arrays;
import java.util.Objects;

public final class HashedImmutableMap extends AbstractImmutableMap {
    public static final HashedImmutableMap EMPTY;
    /**
     * Null for zero or one entry. Otherwise it is a byte[], short[] or int[] whose buckets hold
     * the array position of a key, or an all-ones sentinel for an empty bucket.
     */
    public final transient Object hashTable;
    /**
     * A key sits at an even offset and its value in the next slot. Without duplicates the array
     * can be longer than 2 * size, and only the first size pairs count.
     */
    public final transient Object[] keysAndValues;
    public final transient int size;

    static {
        // EMPTY has a null table and size 0, so lookup returns null for any key.
        EMPTY = new HashedImmutableMap(null, new Object[0], 0);
    }

    public HashedImmutableMap(Object hashTable2, Object[] keysAndValues2, int size) {
        super();
        this.hashTable = hashTable2;
        this.keysAndValues = keysAndValues2;
        this.size = size;
    }

    /**
     * Reads the first size pairs of keysAndValues and may reorder and overwrite them in place. On
     * a duplicate key the later value wins. With a null eventDispatcher the last duplicate is
     * thrown as an exception; otherwise it is stored on the dispatcher.
     */
    public static HashedImmutableMap fromEntries(int size, Object[] keysAndValues, EventDispatcher eventDispatcher) {
        DuplicateEntry duplicate;
        if(size == 0) {
            return HashedImmutableMap.EMPTY;
        }
        if(size == 1) {
            // One entry needs only its key and value checked for null; lookup compares that single
            // key directly, without a table.
            Objects.requireNonNull(keysAndValues[0]);
            Objects.requireNonNull(keysAndValues[1]);
            return new HashedImmutableMap(null, keysAndValues, 1);
        }

        // Checks size against the number of complete pairs the array holds, for example 3 pairs
        // for an array of 7 slots.
        Preconditions3.checkPositionIndex(size, keysAndValues.length >> 1);
        // buildHashTable masks with bucketCount - 1, so it needs this value to be a power of two.
        int bucketCount = EntryCollection.chooseTableSize(size);
        Object hashTable = HashedImmutableMap.buildHashTable(keysAndValues, size, bucketCount, 0);
        // A bare primitive array means every key was distinct; an Object[] wrapper means at least
        // one duplicate was folded.
        if(!(hashTable instanceof Object[])) {
            return new HashedImmutableMap(hashTable, keysAndValues, size);
        }

        // Duplicate keys were found: the result holds the table, the kept entry count and the last duplicate.
        duplicate = (DuplicateEntry)(((Object[])hashTable)[2]);
        if(eventDispatcher == null) {
            throw duplicate.toException();
        }

        eventDispatcher.duplicateEntry = duplicate;
        // Trims the array to the kept pairs. For example, 5 entries with one repeated key keep 4
        // pairs, which is 8 slots.
        return new HashedImmutableMap(((Object[])hashTable)[0], Arrays.copyOf(keysAndValues, ((int)(((Integer)(((Object[])hashTable)[1])))) << 1), ((int)(((Integer)(((Object[])hashTable)[1])))));
    }

    /**
     * Walks every input pair with entry while kept counts distinct keys, and moves each new key
     * down to pair slot kept. It returns the bare table when no key repeats, otherwise
     * Object[]{table, kept count, last DuplicateEntry}. Size 1 builds nothing and returns null.
     */
    public static Object buildHashTable(Object[] keysAndValues, int size, int bucketCount, int offset) {
        DuplicateEntry conflict = null;
        if(size == 1) {
            Objects.requireNonNull(keysAndValues[offset]);
            Objects.requireNonNull(keysAndValues[offset ^ 1]);
            return null;
        }
        int mask = bucketCount - 1;
        // Byte buckets serve up to 128 buckets. 0xFF marks an empty bucket, so stored positions
        // must stay below 255.
        if(bucketCount <= 128) {
            byte[] table = new byte[bucketCount];
            Arrays.fill(table, ((byte)0xFF));
            int entry = 0;
            int kept = 0;
            while(entry < size) {
                // Pair i lives at position offset + 2i. Using keyIndex ^ 1 to reach the value
                // assumes offset is even. The table stores valueIndex, which is the key position
                // of the kept pair.
                int keyIndex = offset + (entry << 1);
                int valueIndex = offset + (kept << 1);
                Object key = keysAndValues[keyIndex];
                Objects.requireNonNull(key);
                Object value = keysAndValues[keyIndex ^ 1];
                Objects.requireNonNull(value);
                int hash = Murmur3Hash.scramble(key.hashCode());
                while(true) {
                    hash &= mask;
                    // Masking with 0xFF turns the signed byte back into the range 0 to 255, so the
                    // sentinel reads as 255.
                    int slot = table[hash] & 0xFF;
                    if(slot == 255) {
                        table[hash] = (byte)valueIndex;
                        // A pair moves only after an earlier duplicate left a gap. For example,
                        // after one duplicate, entry 3 is copied into pair slot 2.
                        if(kept < entry) {
                            keysAndValues[valueIndex] = key;
                            keysAndValues[valueIndex ^ 1] = value;
                        }
                        kept++;
                    } else {
                        // A different key in this bucket sends the probe to the next bucket, and
                        // the mask wraps it back to 0 past the end.
                        if(!key.equals(keysAndValues[slot])) {
                            ++hash;
                            continue;
                        }

                        int existingValueIndex = slot ^ 1;
                        Object previous = keysAndValues[existingValueIndex];
                        Objects.requireNonNull(previous);
                        // The later value overwrites the earlier one at the first key's position.
                        // entry advances but kept does not, so the next new key fills the gap.
                        conflict = new DuplicateEntry(key, value, previous);
                        keysAndValues[existingValueIndex] = value;
                    }
                    entry++;
                    break;
                }
            }

            // kept equals size only when no duplicate was found.
            if(kept == size) {
                return table;
            }

            return new Object[]{table, Integer.valueOf(kept), conflict};
        }

        // Short buckets serve up to 32768 buckets; 65535 marks an empty bucket after masking with
        // 65535.
        if(bucketCount <= 32768) {
            short[] table2 = new short[bucketCount];
            Arrays.fill(table2, ((short)-1));
            int entry = 0;
            int kept = 0;
            while(entry < size) {
                int keyIndex = offset + (entry << 1);
                int valueIndex = offset + (kept << 1);
                Object key = keysAndValues[keyIndex];
                Objects.requireNonNull(key);
                Object value = keysAndValues[keyIndex ^ 1];
                Objects.requireNonNull(value);
                int hash = Murmur3Hash.scramble(key.hashCode());
                while(true) {
                    hash &= mask;
                    int slot = table2[hash] & 65535;
                    if(slot == 65535) {
                        table2[hash] = ((short)valueIndex);
                        if(kept < entry) {
                            keysAndValues[valueIndex] = key;
                            keysAndValues[valueIndex ^ 1] = value;
                        }
                        kept++;
                    } else {
                        if(!key.equals(keysAndValues[slot])) {
                            ++hash;
                            continue;
                        }

                        int existingValueIndex = slot ^ 1;
                        Object previous = keysAndValues[existingValueIndex];
                        Objects.requireNonNull(previous);
                        conflict = new DuplicateEntry(key, value, previous);
                        keysAndValues[existingValueIndex] = value;
                    }
                    entry++;
                    break;
                }
            }

            if(kept == size) {
                return table2;
            }

            return new Object[]{table2, Integer.valueOf(kept), conflict};
        }

        // Larger tables use int buckets with -1 as the empty marker.
        int[] table3 = new int[bucketCount];
        Arrays.fill(table3, -1);
        int entry = 0;
        int kept = 0;
        while(entry < size) {
            int keyIndex = offset + (entry << 1);
            int valueIndex = offset + (kept << 1);
            Object key = keysAndValues[keyIndex];
            Objects.requireNonNull(key);
            Object value = keysAndValues[keyIndex ^ 1];
            Objects.requireNonNull(value);
            int hash = Murmur3Hash.scramble(key.hashCode());
            while (true) {
                hash &= mask;
                int slot = table3[hash];
                if (slot == -1) {
                    table3[hash] = valueIndex;
                    if (kept < entry) {
                        keysAndValues[valueIndex] = key;
                        keysAndValues[valueIndex ^ 1] = value;
                    }
                    kept++;
                } else {
                    if (!key.equals(keysAndValues[slot])) {
                        ++hash;
                        continue;
                    }

                    int existingValueIndex = slot ^ 1;
                    Object previous = keysAndValues[existingValueIndex];
                    Objects.requireNonNull(previous);
                    conflict = new DuplicateEntry(key, value, previous);
                    keysAndValues[existingValueIndex] = value;
                }
                entry++;
                break;
            }
        }

        if(kept == size) {
            return table3;
        }

        return new Object[]{table3, Integer.valueOf(kept), conflict};
    }

    /**
     * Returns null for a null key, for an absent key and for the empty map. Probing stops only at
     * an empty bucket or an equal key, so a lookup of an absent key needs the table to keep at
     * least one free bucket.
     */
    public static Object lookup(Object hashTable, Object[] keysAndValues, int size, int offset, Object key) {
        if(key == null) {
            return null;
        }

        // A single entry has no table, so its key is compared directly.
        if(size == 1) {
            Object storedKey = keysAndValues[offset];
            Objects.requireNonNull(storedKey);
            if(storedKey.equals(key)) {
                Object storedValue = keysAndValues[offset ^ 1];
                Objects.requireNonNull(storedValue);
                return storedValue;
            }
            return null;
        }

        // Only the empty map gets here, because any table-backed map has two or more entries.
        if(hashTable == null) {
            return null;
        }

        // The array type mirrors the choice buildHashTable made from the bucket count.
        if(hashTable instanceof byte[]) {
            byte[] table = (byte[])hashTable;
            int mask = table.length - 1;
            int hash = Murmur3Hash.scramble(key.hashCode());
            while(true) {
                hash &= mask;
                int slot = table[hash] & 0xFF;
                if(slot == 255) {
                    return null;
                }
                if(key.equals(keysAndValues[slot])) {
                    // The bucket holds the key's position, and the value is its odd neighbour.
                    return keysAndValues[slot ^ 1];
                }
                ++hash;
            }
        }

        if(hashTable instanceof short[]) {
            short[] table = (short[])hashTable;
            int mask = table.length - 1;
            int hash = Murmur3Hash.scramble(key.hashCode());
            while(true) {
                hash &= mask;
                int slot = table[hash] & 65535;
                if(slot == 65535) {
                    return null;
                }
                if(key.equals(keysAndValues[slot])) {
                    return keysAndValues[slot ^ 1];
                }
                ++hash;
            }
        }

        int[] table = (int[])hashTable;
        int mask = table.length - 1;
        int hash = Murmur3Hash.scramble(key.hashCode());
        while(true) {
            hash &= mask;
            int slot = table[hash];
            if(slot == -1) {
                return null;
            }
            if(key.equals(keysAndValues[slot])) {
                return keysAndValues[slot ^ 1];
            }
            ++hash;
        }
    }

    @Override  // java.util.Map
    public final MapEntrySet createEntrySet() {
        // The entry view covers pairs 0 to size - 1 of the shared array.
        return new MapEntrySet(this, this.keysAndValues, 0, this.size);
    }

    @Override  // java.util.Map
    public final MapKeySet createKeySet() {
        // The key view and the values view both wrap the same array and size in
        // AlternatingElements, differing only in the first argument: 0 here, 1 in createValues.
        return new MapKeySet(this, new AlternatingElements(0, this.size, this.keysAndValues));
    }

    @Override  // java.util.Map
    public final ImmutableCollection createValues() {
        return new AlternatingElements(1, this.size, this.keysAndValues);
    }

    @Override  // java.util.Map
    public final Object get(Object key) {
        // The map's own pairs start at offset 0.
        Object value = HashedImmutableMap.lookup(this.hashTable, this.keysAndValues, this.size, 0, key);
        if(value == null) {
            return null;
        }

        return value;
    }

    @Override  // java.util.Map
    public final int size() {
        return this.size;
    }
}

/*
 * Static helpers for a compact hash table whose bucket array is byte[], short[] or int[] depending
 * on its size. Buckets and links store an entry index plus one, so 0 means an empty bucket or the
 * end of a chain. Each int in entries packs a hash prefix in the bits above mask and the next link
 * in the bits within mask. findEntry reads and rewrites links through readEntry and writeEntry,
 * which hide the array width.
 */
package unnamed;

public abstract class CompactHashing {
    public static final OperationType REGISTER = new OperationType("register", -1, 1L, true);
    public static final OperationType[] OPERATIONS = {REGISTER, new OperationType("unregister", -1, 1L, true)};

    // Unlinks the matching entry from its bucket chain and returns its index, or -1 if none matches.
    public static int findEntry(final Object key, Object value, final int mask, final Object table, final int[] entries, final Object[] keys, final Object[] values) {
        // Example with mask 15: hash 0x35 lands in bucket 5 with prefix 0x30.
        final int hash = XChaCha20Poly1305Registry.hashOf(key);
        final int tableIndex = hash & mask;
        int next = readEntry(tableIndex, table);
        if (next != 0) {
            final int hashPrefixMask = ~mask;
            final int hashPrefix = hash & hashPrefixMask;
            int previous = -1;
            while (true) {
                // Links are one-based, so subtracting one gives the array slot.
                final int index = next - 1;
                final int entry = entries[index];
                next = entry & mask;
                // The cheap prefix compare runs first and skips most equals calls; with values
                // null, only the key has to match.
                if ((entry & hashPrefixMask) == hashPrefix && ObjectUtils.equal(key, keys[index]) && (values == null || ObjectUtils.equal(value, values[index]))) {
                    if (previous == -1) {
                        // The removed entry was the chain head, so the bucket now points straight
                        // at its successor.
                        writeEntry(tableIndex, next, table);
                        return index;
                    }
                    // Keeps the previous entry's prefix bits and swaps only its link, bypassing
                    // the removed entry.
                    entries[previous] = entries[previous] & hashPrefixMask | next & mask;
                    return index;
                }
                if (next == 0) {
                    return -1;
                }
                previous = index;
            }
        }
        return -1;
    }

    public static int readEntry(final int n, final Object table) {
        if (table instanceof byte[]) {
            // Masking undoes sign extension, so byte slots read 0 to 255 and short slots 0 to
            // 65535.
            return (((byte[])table)[n] & 0xFF);
        }
        if (table instanceof short[]) {
            return (0xFFFF & ((short[])table)[n]);
        }
        return ((int[])table)[n];
    }

    public static Object createTable(final int i) {
        // Example: 256 gives byte[256], 512 gives short[512], 65537 gives int[65537]'s check
        // failing because it is not a power of two, and 1 or 3 log an error and return null.
        if (i >= 2 && i <= 1073741824 && Integer.highestOneBit(i) == i) {
            if (i <= 256) {
                return new byte[i];
            }
            if (i <= 65536) {
                return new short[i];
            }
            return new int[i];
        }
        else {
            Logger5.error(StringFormat.concat(i, "must be power of 2 between 2^1 and 2^30: "));
            return null;
        }
    }

    /**
     * The casts keep only the low bits, so the value must fit the width createTable chose for this
     * table's size.
     */
    public static void writeEntry(final int n, final int entryValue, final Object table) {
        if (table instanceof byte[]) {
            ((byte[])table)[n] = (byte)entryValue;
            return;
        }
        if (table instanceof short[]) {
            ((short[])table)[n] = (short)entryValue;
            return;
        }
        ((int[])table)[n] = entryValue;
    }
}

/*
 * Linked hash map that can be frozen: every mutating override first calls ensureMutable, which
 * calls CompatHelper.unsupported when mutable is false. put and putAll reject null keys and
 * values. equals and hashCode treat byte arrays by content, and an empty map returns a shared
 * empty entry set. mutableCopy gives an editable copy of a frozen map.
 */
package unnamed;

import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public final class FrozenLinkedMap extends LinkedHashMap {
    public boolean mutable;
    /**
     * The no-arg constructor builds this map as mutable, and the static block freezes it right
     * after.
     */
    public static final FrozenLinkedMap EMPTY = new FrozenLinkedMap();

    static {
        EMPTY.mutable = false;
    }

    /**
     * An empty source returns a fresh map from the no-arg constructor, which is already mutable. A
     * non-empty source is copied in insertion order and then flagged mutable, because the copying
     * constructor leaves the flag false.
     */
    public final FrozenLinkedMap mutableCopy() {
        if (isEmpty()) {
            return new FrozenLinkedMap();
        }
        FrozenLinkedMap copy = new FrozenLinkedMap(this);
        copy.mutable = true;
        return copy;
    }

    @Override
    public final void clear() {
        ensureMutable();
        super.clear();
    }

    @Override
    public final Set entrySet() {
        return isEmpty() ? Collections.EMPTY_SET : super.entrySet();
    }

    /**
     * Byte arrays hash by content, with a result of 0 mapped to 1. EnumLite is unsupported. A
     * null argument throws NullPointerException.
     */
    public static int keyHash(Object obj) {
        if (obj instanceof byte[]) {
            byte[] bytes = (byte[]) obj;
            int length = bytes.length;
            int hash = ByteHashing.partialHash(length, bytes, 0, length);
            return hash == 0 ? 1 : hash;
        } else if (!(obj instanceof com.google.protobuf.Internal.EnumLite)) {
            return obj.hashCode();
        } else {
            CompatHelper.unsupported();
            return 0;
        }
    }

    public final void ensureMutable() {
        if (!this.mutable) {
            CompatHelper.unsupported();
        }
    }

    @Override
    public final boolean equals(Object obj) {
        if (!(obj instanceof Map)) {
            return false;
        }
        Map map = (Map) obj;
        if (this == map) {
            return true;
        }
        if (size() != map.size()) {
            return false;
        }
        for (Map.Entry entry : (Set<Map.Entry>) entrySet()) {
            if (!map.containsKey(entry.getKey())) {
                return false;
            }
            Object value = entry.getValue();
            Object otherValue = map.get(entry.getKey());
            // Byte-array pairs are compared element by element; any other pair falls back to
            // value.equals.
            if ((!(value instanceof byte[]) || !(otherValue instanceof byte[])) ? !value.equals(otherValue) : !Arrays.equals((byte[]) value, (byte[]) otherValue)) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final int hashCode() {
        int hash = 0;
        for (Map.Entry entry : (Set<Map.Entry>) entrySet()) {
            // Summing the key-value hashes makes the result independent of iteration order, so two
            // maps with the same entries get the same hash.
            hash += keyHash(entry.getKey()) ^ keyHash(entry.getValue());
        }
        return hash;
    }

    @Override
    public final Object put(Object key, Object value) {
        ensureMutable();
        // The getClass() calls throw a NullPointerException for a null key or value before
        // anything is stored.
        key.getClass();
        value.getClass();
        return super.put(key, value);
    }

    @Override
    public final void putAll(Map map) {
        ensureMutable();
        // Every entry is checked before super.putAll runs, so a single null key or value rejects
        // the whole map without inserting any of it.
        for (Object key : map.keySet()) {
            key.getClass();
            map.get(key).getClass();
        }
        super.putAll(map);
    }

    @Override
    public final Object remove(Object key) {
        ensureMutable();
        return super.remove(key);
    }

    public FrozenLinkedMap() {
        this.mutable = true;
    }

    public FrozenLinkedMap(Map map) {
        super(map);
    }
}

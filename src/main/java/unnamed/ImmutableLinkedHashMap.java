/*
 * Insertion-ordered map that can be frozen: clear, put, putAll and remove first call checkMutable,
 * which hands off to CompatHelper.unsupported when the flag is false. EMPTY_MAP is a shared frozen
 * instance, and mutableCopy is the way to get a writable map from any instance. equals and
 * hashCode compare and hash byte-array values by content, so two maps holding equal arrays are
 * equal. put and putAll refuse null keys and values.
 */
package unnamed;

import java.nio.charset.Charset;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public final class ImmutableLinkedHashMap extends LinkedHashMap {
    public static final ImmutableLinkedHashMap EMPTY_MAP;
    /**
     * True only for maps made by the no-argument constructor or returned by mutableCopy; a map
     * built from another map starts out false.
     */
    public boolean mutable;

    static {
        EMPTY_MAP = new ImmutableLinkedHashMap();
        EMPTY_MAP.mutable = false;
    }

    public ImmutableLinkedHashMap() {
        mutable = true;
    }

    public ImmutableLinkedHashMap(Map map) {
        super(map);
    }

    public final void checkMutable() {
        if (!mutable) {
            CompatHelper.unsupported();
        }
    }

    /**
     * An empty source gets a fresh writable map rather than a copy; for example, mutableCopy of
     * EMPTY_MAP is writable while EMPTY_MAP stays frozen.
     */
    public final ImmutableLinkedHashMap mutableCopy() {
        if (isEmpty()) {
            return new ImmutableLinkedHashMap();
        }
        ImmutableLinkedHashMap copy = new ImmutableLinkedHashMap(this);
        copy.mutable = true;
        return copy;
    }

    @Override
    public final void clear() {
        checkMutable();
        super.clear();
    }

    @Override
    public final Set entrySet() {
        // An empty map returns the shared empty set instead of its own view.
        return isEmpty() ? Collections.EMPTY_SET : super.entrySet();
    }

    @Override
    public final boolean equals(Object other) {
        if (other instanceof Map) {
            Map map = (Map) other;
            if (!(this == map)) {
                if (this.size() != map.size()) {
                    return false;
                } else {
                    for (Object item : this.entrySet()) {
                        Map.Entry entry = (Map.Entry) item;
                        if (!map.containsKey(entry.getKey())) {
                            return false;
                        }

                        Object value = entry.getValue();
                        Object otherValue = map.get(entry.getKey());
                        // Arrays would otherwise compare by identity; when only one side is an
                        // array, the plain equals check below decides.
                        if (value instanceof byte[] && otherValue instanceof byte[]) {
                            if (!Arrays.equals((byte[]) value, (byte[]) otherValue)) {
                                return false;
                            }

                            continue;
                        }

                        if (!value.equals(otherValue)) {
                            return false;
                        }
                    }

                    return true;
                }
            } else {
                return true;
            }
        } else {
            return false;
        }
    }

    @Override
    public final int hashCode() {
        int hash = 0;
        Set entries = this.entrySet();
        Iterator iterator = entries.iterator();

        while (true) {
            if (!iterator.hasNext()) {
                return hash;
            }

            Map.Entry entry = (Map.Entry) iterator.next();
            // Summing the per-entry key and value hashes keeps the result independent of entry
            // order, as map equality is.
            hash += this.objectHashCode(entry.getKey()) ^ this.objectHashCode(entry.getValue());
        }
    }

    // byte arrays are hashed by content, a zero result becomes 1
    private int objectHashCode(Object object) {
        if (object instanceof byte[]) {
            byte[] bytes = (byte[]) object;
            int length = bytes.length;
            Charset utf8 = java.nio.charset.StandardCharsets.UTF_8;
            // The hash is seeded with the length; for example, {1, 2} gives 2, then 2*31+1 = 63,
            // then 63*31+2 = 1955.
            int hash = length;
            for (int i = 0; i < length; i++) {
                hash = hash * 31 + bytes[i];
            }

            if (hash == 0) {
                hash = 1;
            }

            return hash;
        }

        return object.hashCode();
    }

    @Override
    public final Object put(Object key, Object value) {
        checkMutable();
        Charset utf8 = java.nio.charset.StandardCharsets.UTF_8;
        // null keys and values are rejected
        key.getClass();
        value.getClass();
        return super.put(key, value);
    }

    @Override
    public final void putAll(Map map) {
        checkMutable();
        // Every entry is checked before anything is inserted, so a null key or value throws while
        // this map is still unchanged.
        Iterator iterator = map.keySet().iterator();

        while (iterator.hasNext()) {
            Object key = iterator.next();
            Charset utf8 = java.nio.charset.StandardCharsets.UTF_8;
            key.getClass();
            map.get(key).getClass();
        }

        super.putAll(map);
    }

    @Override
    public final Object remove(Object key) {
        checkMutable();
        return super.remove(key);
    }
}

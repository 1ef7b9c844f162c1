/*
 * Presents a CompactSortedMap's entries as a set: size, lookup, adding, removing and clearing go
 * straight to the map, and iteration walks a list of entries taken when the iterator is made.
 */
package unnamed;

import java.util.AbstractSet;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;
import java.util.Objects;

/**
 * A set view over the object in layout. Kind 3 is the live entry set of a CompactSortedMap: the
 * array entries in key order, then the overflow entries. No other kind is handled yet.
 */
public final class TrieHolder extends AbstractSet {
    public final Object layout;
    public final byte kind;

    public TrieHolder(Object layout, byte kind) {
        this.layout = layout;
        this.kind = kind;
    }

    /**
     * Every member goes through here, so for any kind but 3 each call throws.
     */
    public final CompactSortedMap map() {
        if (kind != 3) {
            throw new UnsupportedOperationException("set view kind " + kind);
        }
        return (CompactSortedMap) layout;
    }

    @Override
    public final Iterator iterator() {
        final CompactSortedMap map = map();
        // The list is filled before iteration starts, so removing through the iterator, which
        // changes the map, does not shift the entries still to be visited.
        final ArrayList<Map.Entry> snapshot = new ArrayList<>(map.size());
        for (int i = 0; i < map.entryCount; i++) {
            snapshot.add(map.getEntry(i));
        }
        for (Object entry : map.overflow.entrySet()) {
            snapshot.add((Map.Entry) entry);
        }
        return new Iterator() {
            int next;
            Map.Entry last;

            @Override
            public boolean hasNext() {
                return next < snapshot.size();
            }

            @Override
            public Object next() {
                last = snapshot.get(next++);
                return last;
            }

            @Override
            public void remove() {
                // Each next allows one remove; clearing last makes a second remove without a new
                // next throw.
                if (last == null) {
                    throw new IllegalStateException();
                }
                map.remove(last.getKey());
                last = null;
            }
        };
    }

    @Override
    public final int size() {
        return map().size();
    }

    @Override
    public final boolean contains(Object o) {
        if (!(o instanceof Map.Entry)) {
            return false;
        }
        Map.Entry entry = (Map.Entry) o;
        CompactSortedMap map = map();
        Object key = entry.getKey();
        // containsKey is checked first, so a missing key never matches, even for an entry whose
        // value is null.
        return map.containsKey(key) && Objects.equals(map.get(key), entry.getValue());
    }

    @Override
    public final boolean add(Object o) {
        // An entry with a key that is already present but a different value is not contained, so
        // put replaces that value and this returns true.
        if (contains(o)) {
            return false;
        }
        Map.Entry entry = (Map.Entry) o;
        map().put(entry.getKey(), entry.getValue());
        return true;
    }

    @Override
    public final boolean remove(Object o) {
        // Only an entry whose key and value both match is removed; a matching key with another
        // value leaves the map unchanged.
        if (!contains(o)) {
            return false;
        }
        map().remove(((Map.Entry) o).getKey());
        return true;
    }

    @Override
    public final void clear() {
        map().clear();
    }
}

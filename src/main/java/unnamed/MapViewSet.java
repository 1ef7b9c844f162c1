/*
 * Set view over an n33 map: mode 0 exposes its entries and any other mode its keys. Each lookup,
 * iteration or removal first asks map.m() for a delegate map and, when one exists, forwards to
 * that map's entrySet or keySet; otherwise it reads and edits the map's own arrays and counters.
 * clear and size go straight to the map in both modes, so the view holds no elements of its own.
 */
package unnamed;

import java.util.AbstractSet;
import java.util.Iterator;
import java.util.Map;

public final class MapViewSet extends AbstractSet {
    public final byte mode;
    public final n33 map;

    public MapViewSet(n33 compactHashMap, byte b) {
        mode = b;
        map = compactHashMap;
    }

    @Override
    public final void clear() {
        var m = mode;
        var map = this.map;
        switch (m) {
            case 0 : {
                map.clear();
                break;
            }

            default : {
                map.clear();
                break;
            }
        }
    }

    @Override
    public final boolean contains(Object object) {
        var m = mode;
        var map = this.map;
        switch (m) {
            case 0 : {
                var m2 = map.m();
                boolean contains;
                // Without a delegate, s() gives the key's slot or -1, and the entry counts as
                // present only when the value stored at that slot in e equals the entry's value;
                // an object that is not a Map.Entry is never contained.
                if (m2 != null) {
                    contains = m2.entrySet().contains(object);
                } else {
                    if (object instanceof Map.Entry) {
                        Map.Entry entry = (Map.Entry) object;

                        int s = map.s(entry.getKey());
                        if (s != -1) {
                            var values = map.e;
                            // getClass() throws NullPointerException if the value array is null
                            // instead of reading from it.
                            values.getClass();
                            if (ProtoTextPrinter.equal(values[s], entry.getValue())) {
                                return true;
                            }
                        }
                    }
                    contains = false;
                }

                return contains;
            }

            default : {
                return map.containsKey(object);
            }
        }
    }

    @Override
    public final Iterator iterator() {
        var m = mode;
        var map = this.map;
        switch (m) {
            case 0 : {
                var m2 = map.m();
                // Without a delegate, HashSlotIterator walks the slots directly: mode 1 yields
                // entries and mode 0 yields keys.
                return m2 != null ? m2.entrySet().iterator() : new HashSlotIterator(map, (byte) 1);
            }

            default : {
                var m2 = map.m();
                return m2 != null ? m2.keySet().iterator() : new HashSlotIterator(map, (byte) 0);
            }
        }
    }

    @Override
    public final boolean remove(Object object) {
        var m = mode;
        var map = this.map;
        switch (m) {
            case 0 : {
                var m2 = map.m();
                boolean z2;
                if (m2 != null) {
                    z2 = m2.entrySet().remove(object);
                } else {
                    if (!(object instanceof Map.Entry)) {
                        return false;
                    }

                    Map.Entry entry = (Map.Entry) object;
                    if (map.p()) {
                        z2 = false;
                    } else {
                        var q = map.q();
                        var key = entry.getKey();
                        var value = entry.getValue();
                        var table = map.b;
                        table.getClass();
                        var entries = map.c;
                        entries.getClass();
                        var keys = map.d;
                        keys.getClass();
                        var values = map.e;
                        values.getClass();
                        // removeEntry needs both key and value to match, so a key stored with a
                        // different value gives -1 and leaves the map unchanged. On a match,
                        // o(index, q) updates the slots, h drops by one and f grows by 32.
                        var index = HashSlots.removeEntry(key, value, q, table, entries, keys, values);
                        if (index != -1) {
                            map.o(index, q);
                            map.h--;
                            map.f += 32;
                            z2 = true;
                        } else {
                            z2 = false;
                        }
                    }
                }
                return z2;
            }

            default : {
                var m2 = map.m();
                if (m2 != null) {
                    return m2.keySet().remove(object);
                } else {
                    // x(object) returns the sentinel n33.x when the key was absent, so any other
                    // result means a key was removed.
                    return map.x(object) != n33.x;
                }
            }
        }
    }

    @Override
    public final int size() {
        var m = mode;
        var map = this.map;
        switch (m) {
            case 0 : {
                return map.size();
            }

            default : {
                return map.size();
            }
        }
    }
}

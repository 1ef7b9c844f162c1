/*
 * Entry-set view of a FrozenMap. Membership is answered by looking the entry's key up in the map,
 * while iteration and array copies go through an EntryListView built over this set. size returns
 * the count passed in rather than counting entries.
 */
package unnamed;

import java.util.Iterator;
import java.util.Map;

public final class MapEntrySetView extends FrozenSet {
    public final transient FrozenMap map;
    public final transient Object[] elements;
    public final transient int size;

    public MapEntrySetView(FrozenMap map, Object[] elements, int size) {
        this.map = map;
        this.elements = elements;
        this.size = size;
    }

    @Override
    public final int copyToArray(int offset, Object[] array) {
        return listView().copyToArray(offset, array);
    }

    @Override
    public final boolean contains(Object target) {
        boolean found = false;

        if (target instanceof Map.Entry) {
            Map.Entry entry = (Map.Entry) target;
            Object key = entry.getKey();
            Object value = entry.getValue();
            // An entry matches only when its value is non-null and equals the map's value for its
            // key: the entry ("a", 1) matches only if the map maps "a" to 1. Objects that are not
            // entries always return false.
            if (value != null && value.equals(this.map.get(key))) {
                found = true;
            }

        }

        return found;
    }

    @Override
    public final ReadOnlyIterator readOnlyIterator() {
        return listView().listIterator(0);
    }

    @Override
    public final boolean isView() {
        return true;
    }

    @Override
    public final Iterator iterator() {
        return listView().listIterator(0);
    }

    @Override
    public final FrozenList createListView() {
        return new EntryListView(this);
    }

    @Override
    public final int size() {
        return this.size;
    }
}

/*
 * Read-only collection of fixed size 1: membership is answered by a lookup in keyMap, while
 * iteration and array copying go through valueList.
 */
package unnamed;

import java.util.Iterator;

public final class KeyedEntrySet extends ImmutableCollectionBase {
    public final transient SingletonImmutableMap keyMap;
    public final transient InterleavedList valueList;

    public KeyedEntrySet(SingletonImmutableMap map, InterleavedList list) {
        super((byte) 0);
        keyMap = map;
        valueList = list;
    }

    @Override
    public final int copyIntoArray(Object[] arr) {
        return valueList.copyIntoArray(arr);
    }

    @Override
    public final boolean contains(Object o) {
        return keyMap.get(o) != null;
    }

    @Override
    public final Iterator iterator() {
        return valueList.listIterator(0);
    }

    @Override
    public final int size() {
        // getClass on keyMap throws NullPointerException if it is null; otherwise the size is
        // always 1, whatever valueList holds.
        keyMap.getClass();
        return 1;
    }
}

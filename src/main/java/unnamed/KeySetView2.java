/*
 * Presents the keys of a HashMapStore as a Collection backed by the map itself: reads, removals
 * and clear go straight to the map, while add and addAll throw UnsupportedOperationException.
 * Lookups use indexOfKey, where a negative result means absent. Bulk operations walk entries by
 * index through keyAt and removeAt.
 */
package unnamed;

import java.lang.reflect.Array;
import java.util.Collection;
import java.util.Iterator;

public final class KeySetView2<T> implements Collection<T> {

    public final HashMapStore<T, ?> map;

    public KeySetView2(HashMapStore<T, ?> map1) {
        map = map1;
    }

    @Override
    public boolean add(Object e) {
        throw new UnsupportedOperationException();
    }

    @Override
    public boolean addAll(Collection<? extends T> c) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void clear() {
        map.clear();
    }

    @Override
    public boolean contains(Object o) {
        return map.indexOfKey(o) >= 0;
    }

    @Override
    public boolean containsAll(Collection<?> c) {
        Iterator<?> it = c.iterator();
        while (it.hasNext()) {
            if (!contains(it.next())) {
                return false;
            }
        }
        return true;
    }

    @Override
    public boolean isEmpty() {
        return map.isEmpty();
    }

    @Override
    public Iterator<T> iterator() {
        return new KeyIterator<>(map, (byte) 1);
    }

    @Override
    public boolean remove(Object o) {
        int index = map.indexOfKey(o);
        if (index >= 0) {
            map.removeAt(index);
            return true;
        }
        return false;
    }

    @Override
    public boolean removeAll(Collection<?> c) {
        int size = map.size();
        boolean result = false;
        // Assumes removeAt shifts later entries down one slot; size shrinks with each removal so
        // the loop stops at the new last entry. Example: keys a, b, c with an argument holding a
        // and b removes a at 0, rechecks b at 0 and removes it, leaving only c.
        for (int index = 0; index < size; index++) {
            if (c.contains(map.keyAt(index))) {
                map.removeAt(index);
                // The next entry moved into this slot, so check it again
                index--;
                size--;
                result = true;
            }
        }
        return result;
    }

    @Override
    public boolean retainAll(Collection<?> c) {
        int size = map.size();
        boolean result = false;
        for (int index = 0; index < size; index++) {
            // Mirrors removeAll with the test inverted: keys not in the argument are removed.
            if (!c.contains(map.keyAt(index))) {
                map.removeAt(index);
                // The next entry moved into this slot, so check it again
                index--;
                size--;
                result = true;
            }
        }
        return result;
    }

    @Override
    public int size() {
        return map.size();
    }

    @Override
    public Object[] toArray() {
        int size = map.size();
        Object[] result = new Object[size];
        for (int i = 0; i < size; i++) {
            result[i] = map.keyAt(i);
        }
        return result;
    }

    @Override
    public <T1> T1[] toArray(T1[] array) {
        int size = map.size();
        // Reuses the caller's array when it is long enough; otherwise it allocates one of the same
        // component type and exact size. A longer array gets null right after the last key, as the
        // Collection contract asks.
        T1[] result = array.length < size ? (T1[]) ((Object[]) Array.newInstance(array.getClass().getComponentType(), size)) : array;
        for (int i = 0; i < size; i++) {
            result[i] = (T1) (Object) map.keyAt(i);
        }
        if (result.length > size) {
            result[size] = null;
        }
        return result;
    }
}

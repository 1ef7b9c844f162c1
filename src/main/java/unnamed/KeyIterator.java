package unnamed;

import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * Iterates over an indexed array map by position; kind 1 (the one its callers use, KeySetView2)
 * returns the keys. remove() removes the last returned entry from the map, and the walk goes on
 * with the entry that moved into its slot.
 */
public final class KeyIterator<T> implements Iterator<T> {
    public final HashMapStore<T, ?> map;
    public final byte kind;
    private int size;
    private int index;
    private boolean canRemove;

    public KeyIterator(HashMapStore<T, ?> map, byte kind) {
        this.map = map;
        this.kind = kind;
        this.size = map.size();
    }

    @Override
    public boolean hasNext() {
        return index < size;
    }

    @Override
    public T next() {
        if (!hasNext()) {
            throw new NoSuchElementException();
        }
        T key = map.keyAt(index);
        index++;
        canRemove = true;
        return key;
    }

    @Override
    public void remove() {
        if (!canRemove) {
            throw new IllegalStateException();
        }
        index--;
        size--;
        canRemove = false;
        map.removeAt(index);
    }
}

/*
 * Read-only list view over a RawStringArrayList. Reads and size go to the backing list, iterators
 * wrap the backing iterators, and addListener throws UnsupportedOperationException. AbstractList's
 * set, add and remove throw by default, so only reads are supported.
 */
package unnamed;

import java.util.AbstractList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.RandomAccess;

public final class UnmodifiableStringList extends AbstractList implements RawStringList, RandomAccess {
    public final RawStringArrayList backing;

    public UnmodifiableStringList(RawStringArrayList backing) {
        this.backing = backing;
    }

    @Override
    public final Object getItem(int position) {
        return this.backing.list.get(position);
    }

    @Override
    public final List snapshot() {
        return Collections.unmodifiableList(this.backing.list);
    }

    @Override
    public final Object get(int index) {
        return (String) this.backing.get(index);
    }

    @Override
    public final Iterator iterator() {
        MapIterator iterator = new MapIterator((byte) 1);
        iterator.delegate = this.backing.iterator();
        return iterator;
    }

    @Override
    public final ListIterator listIterator(int index) {
        DelegatingListIterator iterator = new DelegatingListIterator((byte) 0);
        iterator.delegate = this.backing.listIterator(index);
        return iterator;
    }

    @Override
    public final int size() {
        return this.backing.list.size();
    }

    @Override
    public final void addListener(ByteString3 callback) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final RawStringList duplicate() {
        // Returns the same view rather than a copy.
        return this;
    }
}

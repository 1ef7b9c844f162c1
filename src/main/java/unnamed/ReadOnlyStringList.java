/*
 * Read-only List view of a LazyStringArrayList2. Reads and iterators go to the delegate, with the
 * iterators wrapped in MapIterator and ListIteratorWrapper, and the list serves as its own
 * read-only view. Mutators are not overridden, so AbstractList's add, set and remove throw
 * UnsupportedOperationException, as throwUnsupported does.
 */
package unnamed;

import java.util.AbstractList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.RandomAccess;

public final class ReadOnlyStringList extends AbstractList implements RandomAccess, LazyStringList {
    public final LazyStringArrayList2 delegate;

    public ReadOnlyStringList(LazyStringArrayList2 delegate) {
        this.delegate = delegate;
    }

    @Override
    public final Object get(int index) {
        // Elements must be Strings; any other stored type fails the cast.
        return (String) this.delegate.get(index);
    }

    @Override
    public final Iterator iterator() {
        MapIterator iterator = new MapIterator((byte) 6);
        iterator.source = this.delegate.iterator();
        return iterator;
    }

    @Override
    public final void throwUnsupported(ItemList2 item) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final Object getRawElement(int index) {
        // Reads the delegate's backing list directly, skipping the String cast.
        return this.delegate.list.get(index);
    }

    @Override
    public final ListIterator listIterator(int location) {
        ListIteratorWrapper listIterator = new ListIteratorWrapper((byte) 2);
        listIterator.source = this.delegate.listIterator(location);
        return listIterator;
    }

    @Override
    public final int size() {
        return this.delegate.size();
    }

    @Override
    public final List asUnmodifiableList() {
        // A live unmodifiable view: later changes to the delegate's list show through.
        return Collections.unmodifiableList(this.delegate.list);
    }

    @Override
    public final LazyStringList asReadOnlyView() {
        return this;
    }
}

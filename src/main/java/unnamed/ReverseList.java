/*
 * Reverses every index before passing it to the backing list, so reads, writes and removals go
 * straight through. Element positions map as size - 1 - n, and insertion or boundary positions map
 * as size - n. For a list of size 3, get(0) reads backing index 2, while add(0, x) calls add(3, x)
 * and so appends x at the back. Sublists and iterators are built on the backing list at the mapped
 * positions.
 */
package unnamed;

import com.google.common.collect.Lists;

import java.util.AbstractList;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.Objects;

/**
 * A view of a list in reverse order; changes write through to the backing list.
 */
public class ReverseList
extends AbstractList {
    public final List delegate;

    public ReverseList(List list) {
        Objects.requireNonNull(list);
        this.delegate = list;
    }

    @Override
    public final void add(int n, Object object) {
        // Uses the boundary mapping, so inserting at the view's end puts the element at the
        // backing list's front.
        this.delegate.add(this.reverseIndex(n), object);
    }

    /** Maps a position in this view to the matching position in the backing list. */
    public final int reverseIndex(int n) {
        int n2 = this.delegate.size();
        Preconditions3.checkPosition(n, n2);
        // Valid inputs run from 0 to size inclusive; with size 4, position 1 maps to 3.
        return n2 - n;
    }

    @Override
    public final void clear() {
        this.delegate.clear();
    }

    @Override
    public final Object get(int n) {
        List list = this.delegate;
        int n2 = list.size();
        Preconditions3.checkElement(n, n2);
        // Element indices must lie in 0 to size - 1, and the mapping excludes size.
        return list.get(n2 - 1 - n);
    }

    @Override
    public final Iterator iterator() {
        return this.listIterator();
    }

    @Override
    public final ListIterator listIterator(int n) {
        n = this.reverseIndex(n);
        // The iterator starts at the reversed boundary position of the backing list and is wrapped
        // in MappedListIterator.
        return new MappedListIterator(this, this.delegate.listIterator(n));
    }

    @Override
    public final Object remove(int n) {
        List list = this.delegate;
        int n2 = list.size();
        Preconditions3.checkElement(n, n2);
        return list.remove(n2 - 1 - n);
    }

    @Override
    public final void removeRange(int n, int n2) {
        // Clearing the reversed sublist removes the range from the backing list.
        this.subList(n, n2).clear();
    }

    @Override
    public final Object set(int n, Object object) {
        List list = this.delegate;
        int n2 = list.size();
        Preconditions3.checkElement(n, n2);
        return list.set(n2 - 1 - n, object);
    }

    @Override
    public final int size() {
        return this.delegate.size();
    }

    @Override
    public final List subList(int n, int n2) {
        List list = this.delegate;
        Preconditions3.checkRange(n, n2, list.size());
        // The view range [n, n2) matches the backing range [size - n2, size - n). With size 4,
        // subList(1, 3) reverses backing subList(1, 3).
        return Lists.reverse(list.subList(this.reverseIndex(n2), this.reverseIndex(n)));
    }
}

/*
 * Read-only ListIterator over an ImmutableList3 whose cursor sits between elements, from 0 to the
 * size captured at construction. next reads at the cursor then advances; previous moves back then
 * reads, so next followed by previous returns the same element. add and set always throw.
 */
package unnamed;

import java.util.ListIterator;

public final class IndexedListIterator6 extends BaseIterator implements ListIterator {
    public final int size;
    public int position;
    public final ImmutableList3 list;

    public IndexedListIterator6(ImmutableList3 list, int position) {
        super((byte) 12);
        int size = list.size();
        // A start equal to size is allowed and puts the cursor after the last element.
        if (position < 0 || position > size) {
            Errors.indexOutOfBounds(IndexChecks.badPositionMessage(position, size, "index"));
            throw null;
        }
        this.size = size;
        this.position = position;
        this.list = list;
    }

    @Override
    public final void add(Object o) {
        throw new UnsupportedOperationException();
    }

    public final Object getItem(int index) {
        return list.get(index);
    }

    @Override
    public final boolean hasNext() {
        return position < size;
    }

    @Override
    public final boolean hasPrevious() {
        return position > 0;
    }

    @Override
    public final Object next() {
        if (hasNext()) {
            return getItem(position++);
        }
        MultiTaskHandler.throwNoSuchElement();
        return null;
    }

    @Override
    public final int nextIndex() {
        return position;
    }

    @Override
    public final Object previous() {
        if (hasPrevious()) {
            return getItem(--position);
        }
        MultiTaskHandler.throwNoSuchElement();
        return null;
    }

    @Override
    public final int previousIndex() {
        // Returns -1 when the cursor is at the start.
        return position - 1;
    }

    @Override
    public final void set(Object o) {
        throw new UnsupportedOperationException();
    }
}

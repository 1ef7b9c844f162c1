/*
 * Walks a List in both directions through a cursor that sits between elements, reading each
 * element with list.get. The size is captured once at construction, so hasNext and hasPrevious
 * keep the cursor between 0 and that size.
 */
package unnamed;

import java.util.List;
import java.util.ListIterator;

/**
 * Read-only ListIterator over a List; add and set always throw.
 */
public final class ImmutableListIterator extends BaseIterator implements ListIterator
{
    public final int size;
    public int cursor;
    public final List list;

    public ImmutableListIterator(final List list, final int index) {
        super((byte) 11);
        final int size = list.size();
        // The start index is checked against the size before any field is set.
        IndexChecks.checkPositionIndex(index, size);
        this.size = size;
        this.cursor = index;
        this.list = list;
    }

    @Override
    public final void add(final Object current) {
        throw new UnsupportedOperationException();
    }

    public final Object elementAt(final int index) {
        return this.list.get(index);
    }

    @Override
    public final boolean hasNext() {
        return this.cursor < this.size;
    }

    @Override
    public final boolean hasPrevious() {
        return this.cursor > 0;
    }

    /**
     * Returns the element at the cursor and then advances. For a 3-element list at cursor 2, next
     * gives element 2 and leaves the cursor at 3, where hasNext is false.
     */
    @Override
    public final Object next() {
        if (this.hasNext()) {
            return this.elementAt(this.cursor++);
        }
        IteratorErrors.throwNoSuchElement();
        return null;
    }

    @Override
    public final int nextIndex() {
        return this.cursor;
    }

    /**
     * Steps back first and then reads, so next followed by previous returns the same element.
     */
    @Override
    public final Object previous() {
        if (this.hasPrevious()) {
            return this.elementAt(--this.cursor);
        }
        IteratorErrors.throwNoSuchElement();
        return null;
    }

    /**
     * Yields -1 at the start of the list.
     */
    @Override
    public final int previousIndex() {
        return this.cursor - 1;
    }

    @Override
    public final void set(final Object current) {
        throw new UnsupportedOperationException();
    }
}

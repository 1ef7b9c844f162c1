/*
 * Read-only ListIterator over an IndexedList that moves a cursor between 0 and a size captured at
 * construction; add and set always throw UnsupportedOperationException.
 */
package unnamed;

import java.util.ListIterator;

public final class IndexedListIterator3 extends BaseIterator implements ListIterator {
    public final int size;
    public int cursor;
    public final IndexedList list;

    public IndexedListIterator3(final IndexedList list, int cursor) {
        super((byte)2);
        // Size is fixed here, so hasNext does not see later changes to the list's length.
        final int size = list.size();
        // The cursor may equal size, which places it after the last element; for example, size 3
        // accepts a start of 0 through 3 and rejects 4 or -1.
        if (cursor < 0 || cursor > size) {
            Errors.indexOutOfBounds(IndexChecks.badPositionMessage(cursor, size, "index"));
            throw null;
        }
        this.size = size;
        this.cursor = cursor;
        this.list = list;
    }

    @Override
    public final void add(final Object o) {
        throw new UnsupportedOperationException();
    }

    public final Object getItem(final int n) {
        return this.list.get(n);
    }

    @Override
    public final boolean hasNext() {
        return this.cursor < this.size;
    }

    @Override
    public final boolean hasPrevious() {
        return this.cursor > 0;
    }

    @Override
    public final Object next() {
        if (this.hasNext()) {
            // next returns the element at the cursor and then advances, while previous decrements
            // first, so next followed by previous returns the same element.
            return this.getItem(this.cursor++);
        }
        MultiTaskHandler.throwNoSuchElement();
        return null;
    }

    @Override
    public final int nextIndex() {
        return this.cursor;
    }

    @Override
    public final Object previous() {
        if (this.hasPrevious()) {
            return this.getItem(--this.cursor);
        }
        MultiTaskHandler.throwNoSuchElement();
        return null;
    }

    @Override
    public final int previousIndex() {
        return this.cursor - 1;
    }

    @Override
    public final void set(final Object o) {
        throw new UnsupportedOperationException();
    }
}

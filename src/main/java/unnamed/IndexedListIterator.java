/*
 * A read-only ListIterator over an ImmutableList3 whose cursor sits between elements, ranging from
 * 0 to the size taken at construction. next returns the element at the cursor and then moves
 * right, while previous moves left and then returns. So with size 3 and cursor 3, previous gives
 * index 2 and leaves the cursor at 2. add and set always throw UnsupportedOperationException.
 */
package unnamed;

import java.util.ListIterator;

public final class IndexedListIterator extends BaseIterator implements ListIterator {
    public int cursor;
    public final ImmutableList3 list;
    public final int size;

    public IndexedListIterator(ImmutableList3 list, int index) {
        super((byte) 10);
        int size = list.size();
        // An index equal to size is allowed and starts the iterator at the end; anything outside 0
        // to size is handed to IndexChecks.
        if (index < 0 || index > size) {
            IndexChecks.checkPositionIndex(index, size);
            throw null;
        }
        this.size = size;
        this.cursor = index;
        this.list = list;
    }

    @Override
    public final void add(Object obj) {
        throw new UnsupportedOperationException();
    }

    public final Object elementAt(int i) {
        return this.list.get(i);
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
        if (hasNext()) {
            return elementAt(this.cursor++);
        }
        IteratorErrors.throwNoElement();
        return null;
    }

    @Override
    public final int nextIndex() {
        return this.cursor;
    }

    @Override
    public final Object previous() {
        if (hasPrevious()) {
            return elementAt(--this.cursor);
        }
        IteratorErrors.throwNoElement();
        return null;
    }

    @Override
    public final int previousIndex() {
        return this.cursor - 1;
    }

    @Override
    public final void set(Object obj) {
        throw new UnsupportedOperationException();
    }
}

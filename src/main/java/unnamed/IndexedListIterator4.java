/*
 * Read-only ListIterator over an IndexedList. It moves a cursor between 0 and the size captured at
 * construction and reads elements through list.get. add and set throw
 * UnsupportedOperationException.
 */
package unnamed;

import java.util.ListIterator;

public final class IndexedListIterator4 extends BaseIterator implements ListIterator {
    public final IndexedList list;
    public int cursor;
    /**
     * Fixed at construction, so hasNext never reaches elements added to the list later.
     */
    public final int size;

    public IndexedListIterator4(IndexedList list, int index) {
        super((byte) 8);
        int size = list.size();
        IndexChecks.checkPositionIndex(index, size);
        this.size = size;
        this.cursor = index;
        this.list = list;
    }

    @Override
    public final void add(Object obj) {
        throw new UnsupportedOperationException();
    }

    public final Object elementAt(int index) {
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

    @Override
    public final Object next() {
        if (hasNext()) {
            // Returns the element at the cursor and then advances. previous decrements first, so
            // calling next and then previous returns the same element.
            return elementAt(this.cursor++);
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
        if (hasPrevious()) {
            return elementAt(--this.cursor);
        }
        MultiTaskHandler.throwNoSuchElement();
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

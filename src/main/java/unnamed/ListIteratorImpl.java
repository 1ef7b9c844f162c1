/*
 * Read-only ListIterator over an ImmutableList3, moving a cursor that sits between elements. The
 * size is fixed at construction, and add and set always throw UnsupportedOperationException.
 */
package unnamed;

import java.util.ListIterator;

public final class ListIteratorImpl extends BaseIterator implements ListIterator
{
    public final int size;
    public int index;
    public final ImmutableList3 backing;

    public ListIteratorImpl(ImmutableList3 backing, int index) {
        super((byte) 6); int size = backing.size();

        // Valid start positions are 0 through size inclusive, so index == size starts past the
        // last element; any other value reports through Errors.indexOutOfBounds.
        if (index >= 0 && index <= size) {
            this.size = size; this.index = index; this.backing = backing;
        }
        else {
            Errors.indexOutOfBounds(IndexChecks.badPositionMessage(index, size, "index")); throw null;
        }
    }

    @Override
    public final void add(Object o) {
        throw new UnsupportedOperationException();
    }

    public final Object getElement(int index) {
        return backing.get(index);
    }

    @Override
    public final boolean hasNext() {
        return index < size;
    }

    @Override
    public final boolean hasPrevious() {
        return index > 0;
    }

    /**
     * next reads at index and then advances, while previous decrements first, so next followed by
     * previous returns the same element; past either end, MultiTaskHandler.throwNoSuchElement is
     * called.
     */
    @Override
    public final Object next()
    { if (this.hasNext()) { return this.getElement(this.index++); } MultiTaskHandler.throwNoSuchElement(); return null; }

    @Override
    public final int nextIndex() {
        return index;
    }

    @Override
    public final Object previous()
    { if (this.hasPrevious()) { return this.getElement(--this.index); } MultiTaskHandler.throwNoSuchElement(); return null; }

    @Override
    public final int previousIndex() {
        return index - 1;
    }

    @Override
    public final void set(Object element) {
        throw new UnsupportedOperationException();
    }
}

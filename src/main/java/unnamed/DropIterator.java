/*
 * Holds the underlying iterator and a countdown, left, of values still to skip before any value is
 * returned.
 */
package unnamed;

import java.util.Iterator;

/**
 * Iterates a DropSequence: skips its first count values of the underlying sequence.
 */
public final class DropIterator implements Iterator {
    public final Iterator iterator;
    public int left;

    public DropIterator(DropSequence sequence) {
        this.iterator = sequence.sequence.iterator();
        this.left = sequence.count;
    }

    /**
     * Runs before both hasNext and next; with count 2 over a, b, c the first next gives c, and a
     * shorter sequence just ends.
     */
    private void drop() {
        while (left > 0 && iterator.hasNext()) {
            iterator.next();
            left--;
        }
    }

    @Override
    public final boolean hasNext() {
        drop();
        return iterator.hasNext();
    }

    @Override
    public final Object next() {
        drop();
        return iterator.next();
    }
}

/*
 * Iterates the chars from start to end, both included, boxing each as a Character; the iterator is
 * read-only.
 */
package unnamed;

import java.util.Iterator;

public final class CharRangeIterator implements Iterator {
    public final int end;
    public boolean hasMore;
    public int current;

    @Override
    public final boolean hasNext() {
        return this.hasMore;
    }

    @Override
    public final Object next() {
        int value = this.current;
        // Reaching end returns it once and clears hasMore; a further call fails through
        // throwNoSuchElement.
        if (value == this.end) {
            if (!this.hasMore) {
                MultiTaskHandler.throwNoSuchElement();
                return null;
            } else {
                this.hasMore = false;
            }
        } else {
            this.current = value + 1;
        }

        return (char)value;
    }

    @Override
    public final void remove() {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    public CharRangeIterator(char start, char end) {
        this.end = end;
        // An empty range, with start after end, begins exhausted; 'a' to 'c' yields a, b, c.
        this.hasMore = SentinelUtils.compareInts(start, end) <= 0;
        this.current = this.hasMore ? start : end;
    }
}

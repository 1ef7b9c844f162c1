/*
 * A cursor over the inclusive range first..last. Each next() advances current and reports whether
 * it is still at or below last, and validateCurrent throws through MultiTaskHandler once current
 * is outside the range.
 */
package unnamed;

public abstract class LongRangeIterator implements RangeCursor {

    public final long first;

    public final long last;

    public long current;

    public LongRangeIterator(long first, long last) {
        this.first = first;
        this.last = last;
        // Starts one before first so the first next() lands on first. For example, first 5 and
        // last 6 give true, true, then false.
        this.current = first - 1;
    }

    public final void validateCurrent() {
        long value = this.current;
        if (value < this.first || value > this.last) {
            MultiTaskHandler.throwNoSuchElement();
        }
    }

    @Override
    public final boolean next() {
        long value = this.current + 1;
        this.current = value;
        return !(value > this.last);
    }
}

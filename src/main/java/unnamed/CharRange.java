package unnamed;

import java.util.Iterator;

public final class CharRange implements Iterable {
    public final char start;
    public final char end;

    static {
        new CharRange('\u0001', '\u0000');
    }

    @Override
    public final boolean equals(Object other) {
        if (other instanceof CharRange) {
            CharRange range = (CharRange) other;
            // two empty ranges are equal whatever their bounds
            if (SentinelUtils.compareInts(start, end) > 0 && SentinelUtils.compareInts(range.start, range.end) > 0) {
                return true;
            }
            return start == range.start && end == range.end;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        if (SentinelUtils.compareInts(start, end) > 0) {
            return -1;
        }
        return (start * 31) + end;
    }

    @Override
    public final Iterator iterator() {
        return new CharRangeIterator(start, end);
    }

    @Override
    public final String toString() {
        return start + ".." + end;
    }

    public CharRange(char start, char end) {
        this.start = start;
        this.end = (char) Ranges.rangeEnd(start, end, 1);
    }
}

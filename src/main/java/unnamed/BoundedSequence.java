/*
 * Pairs a StreamValue with a count that cannot be negative, and acts as a SliceSource. Slicing
 * adds to the count, and iteration is handed to a MultiTypeIterator built over this object.
 */
package unnamed;

import java.util.Iterator;

public final class BoundedSequence implements StreamValue, SliceSource {
    public final StreamValue source;
    public final int count;

    public BoundedSequence(StreamValue source, int count) {
        this.source = source;
        this.count = count;
        // The fields are set before this check, but a negative count still throws, so no instance
        // escapes the constructor with a count below zero.
        if (count < 0) {
            throw new IllegalArgumentException(new StringBuilder()
                    .append("count must be non-negative, but was ")
                    .append(count)
                    .append('.')
                    .toString().toString());
        }
    }

    @Override
    public final StreamValue slice(int n) {
        // For example, count 3 and n 2 give a new sequence over the same source with count 5.
        // Count Integer.MAX_VALUE and n 1 overflow to a negative sum and take the branch below.
        int newCount = this.count + n;
        // On int overflow wrap this sequence instead of merging the counts
        if (newCount < 0) {
            return new BoundedSequence(this, n);
        }
        return new BoundedSequence(this.source, newCount);
    }

    @Override
    public final Iterator iterator() {
        return new MultiTypeIterator(this);
    }
}

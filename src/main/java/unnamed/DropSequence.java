/*
 * Sequence wrapper over a source StreamValue with a non-negative count, whose iteration is handed to DropIterator
 * over this instance.
 */
package unnamed;

import java.util.Iterator;

public final class DropSequence implements StreamValue, SliceSource {
    public final StreamValue sequence;
    public final int count;

    public DropSequence(StreamValue sequence, int count) {
        this.sequence = sequence;
        this.count = count;
        if (count < 0) {
            StringBuilder sb = new StringBuilder("count must be non-negative, but was ");
            sb.append(count);
            sb.append('.');
            throw new IllegalArgumentException(sb.toString().toString());
        }
    }

    @Override
    public final StreamValue slice(int i) {
        // Combining counts keeps one wrapper: count 3 followed by slice(2) gives count 5 over the same
        // source. If the sum overflows int and turns negative, the current instance is wrapped
        // instead.
        int total = this.count + i;
        if (total < 0) {
            return new DropSequence(this, i);
        }
        return new DropSequence(this.sequence, total);
    }

    @Override
    public final Iterator iterator() {
        return new DropIterator(this);
    }
}

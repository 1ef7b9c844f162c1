/*
 * Wraps a ListUpdateListener and merges runs of adjacent inserts, removes or range changes into
 * one pending call before passing it on. pendingOp holds the kind (0 none, 1 insert, 2 remove, 3
 * change), with pendingPos and pendingCount as its range. A call of another kind, a non-adjacent
 * range or any move flushes the pending call first. The last batch reaches the delegate only when
 * flush is called.
 */
package unnamed;

public final class BatchingListUpdater implements ListUpdateListener
{
    public final ListUpdateListener delegate;
    public byte pendingOp;
    public int pendingPos;
    public int pendingCount;

    public BatchingListUpdater(final ListUpdateListener delegate) {
        this.pendingOp = 0;
        // These -1 values are never read while pendingOp is 0.
        this.pendingPos = -1;
        this.pendingCount = -1;
        this.delegate = delegate;
    }

    @Override
    public final void onMoved(final int from, final int to) {
        // Moves are never batched, and flushing first keeps the delegate's calls in the order they
        // arrived.
        this.flush();
        this.delegate.onMoved(from, to);
    }

    // Dispatches the pending batched operation, if any.
    public final void flush() {
        final byte pendingOp = this.pendingOp;
        if (pendingOp == 0) {
            return;
        }
        if (pendingOp != 1) {
            if (pendingOp != 2) {
                if (pendingOp == 3) {
                    this.delegate.onChanged(this.pendingPos, this.pendingCount);
                }
            }
            else {
                this.delegate.onRemoved(this.pendingPos, this.pendingCount);
            }
        }
        else {
            this.delegate.onInserted(this.pendingPos, this.pendingCount);
        }
        // Reset so that a second flush sends nothing.
        this.pendingOp = 0;
    }

    @Override
    public final void onInserted(final int position, final int count) {
        if (this.pendingOp == 1) {
            final int pendingPos = this.pendingPos;
            // An insert merges when it lands inside the pending block or right after it: pending
            // at 5 count 2, then an insert at 7 count 3, gives position 5 count 5.
            if (position >= pendingPos && position <= pendingPos + this.pendingCount) {
                this.pendingCount += count;
                this.pendingPos = Math.min(position, pendingPos);
                return;
            }
        }
        this.flush();
        this.pendingPos = position;
        this.pendingCount = count;
        this.pendingOp = 1;
    }

    @Override
    public final void onRemoved(final int position, final int count) {
        if (this.pendingOp == 2) {
            final int pendingPos = this.pendingPos;
            // Merges when the pending removal's start falls inside the newly removed span: pending
            // at 5 count 2, then a removal at 3 count 2, gives position 3 count 4.
            if (pendingPos >= position && pendingPos <= position + count) {
                this.pendingCount += count;
                this.pendingPos = position;
                return;
            }
        }
        this.flush();
        this.pendingPos = position;
        this.pendingCount = count;
        this.pendingOp = 2;
    }

    @Override
    public final void onChanged(final int position, final int count) {
        if (this.pendingOp == 3) {
            final int lastPos = this.pendingPos;
            final int lastCount = this.pendingCount;
            // Overlapping or touching ranges merge into their union: pending 10 count 3 and a
            // change at 12 count 4 (end 16) give position 10 count 6.
            if (position <= lastPos + lastCount) {
                final int end = position + count;
                if (end >= lastPos) {
                    this.pendingPos = Math.min(position, lastPos);
                    this.pendingCount = Math.max(lastPos + lastCount, end) - this.pendingPos;
                    return;
                }
            }
        }
        this.flush();
        this.pendingPos = position;
        this.pendingCount = count;
        this.pendingOp = 3;
    }
}

/*
 * Receives elements from a segmented channel for one iterator-like consumer. receive returns true
 * when an element is buffered in state, returns false when the channel closed without an
 * exception, and throws the channel's receive exception otherwise. Each attempt claims a ticket
 * from the channel's RECEIVERS counter, turns it into a segment and a cell index, and asks
 * updateCellReceive about that cell. The first attempt runs without a waiter; if the cell answers
 * WAITING, the receiver registers a cancellable waiter and retries, resuming the waiter once an
 * element or closure arrives. The waiter field is shared with onCancel, which forwards
 * cancellation to whichever waiter is pending.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

public final class ChannelReceiver implements ReceiveWaiter {

    /**
     * Set only while a suspended receive is pending and cleared before that waiter resumes;
     * onCancel reads it to reach the waiter.
     */
    public CancellableWaiter waiter;
    public final ChannelCore channel;
    /**
     * EMPTY or CLOSED means nothing is buffered; any other value is an element already taken from
     * a cell, and receive then returns true without claiming a new cell.
     */
    public Object state;

    public ChannelReceiver(ChannelCore channel) {
        this.channel = channel;
        this.state = ChannelConstants.EMPTY;
    }

    @Override
    public final void onCancel(CancelCause cause, int index) {
        CancellableWaiter waiter = this.waiter;
        if (waiter != null) {
            waiter.cancel(cause, index);
        }
    }

    /**
     * The continuation is used only when the cell must be waited on; otherwise the result is a
     * plain Boolean, and after suspension it is cancellable.getResult().
     */
    public final Object receive(ReceiveContinuation continuation) {
        try {
            Object state = this.state;
            MarkerSymbol empty = ChannelConstants.EMPTY;
            boolean hasNext = true;
            if (state == empty || state == ChannelConstants.CLOSED) {
                AtomicReferenceFieldUpdater segmentUpdater = ChannelCore.RECEIVE_SEGMENT;
                ChannelCore channel = this.channel;
                ChannelSegment segment = (ChannelSegment) segmentUpdater.get(channel);

                while (true) {
                    if (channel.isClosedForReceive()) {
                        this.state = ChannelConstants.CLOSED;
                        Throwable throwable = channel.getReceiveException();
                        if (throwable != null) {
                            int recoveryLevel = StackRecovery.level;
                            throw throwable;
                        }
                        hasNext = false;
                        break;
                    }

                    // getAndIncrement gives each attempt its own cell ticket, even across threads.
                    // With a segment size of 32, ticket 70 lands in segment 2 (70 / 32) at index 6
                    // (70 % 32).
                    long id = ChannelCore.RECEIVERS.getAndIncrement(channel);
                    long segmentSize = ChannelConstants.SEGMENT_SIZE;
                    long segmentId = id / segmentSize;
                    int index = (int) (id % segmentSize);
                    ChannelSegment current;
                    if (segment.id != segmentId) {
                        // When findSegment returns null the loop restarts, and the next pass
                        // claims a fresh ticket instead of reusing this one.
                        current = channel.findSegment(segmentId, segment);
                        if (current == null) {
                            continue;
                        }
                    } else {
                        current = segment;
                    }

                    // Passing null as the waiter asks for the element without registering to wait,
                    // so WAITING here only signals that suspension is needed.
                    Object object = channel.updateCellReceive(current, index, id, null);
                    MarkerSymbol interrupted = ChannelConstants.INTERRUPTED;
                    if (object != interrupted) {
                        MarkerSymbol retry = ChannelConstants.RETRY;
                        // RETRY means this cell yields nothing; when the ticket is below the
                        // sender count the cell is skipped, then the next ticket is tried starting
                        // from this segment.
                        if (object == retry) {
                            if (id < channel.getSendersCount()) {
                                current.skip();
                            }
                            segment = current;
                            continue;
                        }
                        if (object == ChannelConstants.WAITING) {
                            // No element yet: suspend on a cancellable waiter until one arrives or the channel closes.
                            CancellableWaiter cancellable = CancellableContinuations.getOrCreate(Intercepts.intercepted(continuation));
                            suspend: {
                                try {
                                    // The waiter is stored before the cell update, so it is
                                    // already in place when this receiver is registered in the
                                    // cell.
                                    this.waiter = cancellable;
                                    Object next = channel.updateCellReceive(current, index, id, this);
                                    if (next == interrupted) {
                                        // The cell was interrupted, and cancellation is routed
                                        // through the pending waiter with this segment and index.
                                        onCancel(current, index);
                                    } else {
                                        if (next == retry) {
                                            if (id < channel.getSendersCount()) {
                                                current.skip();
                                            }

                                            ChannelSegment retrySegment = (ChannelSegment) ChannelCore.RECEIVE_SEGMENT.get(channel);

                                            while (true) {
                                                if (channel.isClosedForReceive()) {
                                                    CancellableWaiter pending = this.waiter;
                                                    // getClass() forces a NullPointerException if no
                                                    // waiter is pending, before the field is cleared.
                                                    pending.getClass();
                                                    this.waiter = null;
                                                    this.state = ChannelConstants.CLOSED;
                                                    Throwable throwable = channel.getReceiveException();
                                                    if (throwable == null) {
                                                        // A close without an exception resumes the waiter
                                                        // with false, ending iteration; a close with an
                                                        // exception resumes it with a FailureWrapper holding
                                                        // that exception.
                                                        pending.resumeWith(Boolean.FALSE);
                                                        break suspend;
                                                    }

                                                    pending.resumeWith(new FailureWrapper(throwable));
                                                    break suspend;
                                                }

                                                long retryId = ChannelCore.RECEIVERS.getAndIncrement(channel);
                                                long retrySegmentSize = ChannelConstants.SEGMENT_SIZE;
                                                long retrySegmentId = retryId / retrySegmentSize;
                                                int retryIndex = (int) (retryId % retrySegmentSize);
                                                ChannelSegment retryCurrent;
                                                if (retrySegment.id != retrySegmentId) {
                                                    retryCurrent = channel.findSegment(retrySegmentId, retrySegment);
                                                    if (retryCurrent == null) {
                                                        continue;
                                                    }
                                                } else {
                                                    retryCurrent = retrySegment;
                                                }

                                                next = channel.updateCellReceive(retryCurrent, retryIndex, retryId, this);
                                                if (next == ChannelConstants.INTERRUPTED) {
                                                    onCancel(retryCurrent, retryIndex);
                                                    break suspend;
                                                }

                                                if (next == ChannelConstants.RETRY) {
                                                    if (retryId < channel.getSendersCount()) {
                                                        retryCurrent.skip();
                                                    }

                                                    retrySegment = retryCurrent;
                                                    continue;
                                                }

                                                // With this receiver passed as the waiter, an answer
                                                // of WAITING is not expected and is turned into an
                                                // IllegalStateException.
                                                if (next == ChannelConstants.WAITING) {
                                                    throw new IllegalStateException("unexpected");
                                                }

                                                retryCurrent.skip();
                                                break;
                                            }
                                        } else {
                                            current.skip();
                                        }

                                        // The element is buffered in state and the waiter is
                                        // cleared before resuming with true, so the next receive
                                        // call returns it without claiming another cell.
                                        this.state = next;
                                        this.waiter = null;
                                        cancellable.resume(Boolean.TRUE, null);
                                    }
                                } catch (Throwable throwable) {
                                    // Any throwable raised while the waiter is registered rolls
                                    // the waiter back before it propagates.
                                    cancellable.rollback();
                                    throw throwable;
                                }
                            }
                            return cancellable.getResult();
                        }

                        // An element arrived without waiting: the cell is skipped, the element is
                        // buffered, and hasNext stays true.
                        current.skip();
                        this.state = object;
                        break;
                    }

                    // Reached only when the waiter-less first attempt reports INTERRUPTED.
                    Logger5.logError("unreachable");
                    return null;
                }
            }

            return hasNext;
        } catch (Throwable thrown) {
            // Every throwable, including checked ones thrown by the channel, leaves through
            // rethrow unchanged.
            throw rethrow(thrown);
        }
    }

    /**
     * The unchecked cast lets a checked throwable escape without a throws clause; the
     * RuntimeException return type only lets callers write throw rethrow(...).
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}

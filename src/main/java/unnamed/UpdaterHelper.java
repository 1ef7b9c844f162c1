/*
 * Performs atomic operations on a future's waiter list, listener list and value, through field
 * updaters passed in. Each cas method returns true only after its compareAndSet succeeds.
 * putThread and putNext make ordered lazy writes on waiter nodes.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

/**
 * FutureAtomicHelper that wraps AtomicReferenceFieldUpdaters.
 */
public final class UpdaterHelper extends FutureAtomicHelper {
    public final AtomicReferenceFieldUpdater<WaiterNode, Thread> waiterThreadUpdater;
    public final AtomicReferenceFieldUpdater<FutureState, WaiterNode> waitersUpdater;
    public final AtomicReferenceFieldUpdater<FutureState, ListenerNode> listenersUpdater;
    public final AtomicReferenceFieldUpdater<FutureState, Object> valueUpdater;
    public final AtomicReferenceFieldUpdater<WaiterNode, WaiterNode> nextUpdater;

    /**
     * The argument order differs from the field order: the next-node updater is the second
     * argument.
     */
    public UpdaterHelper(
            AtomicReferenceFieldUpdater<WaiterNode, Thread> waiterThreadUpdater,
            AtomicReferenceFieldUpdater<WaiterNode, WaiterNode> nextUpdater,
            AtomicReferenceFieldUpdater<FutureState, WaiterNode> waitersUpdater,
            AtomicReferenceFieldUpdater<FutureState, ListenerNode> listenersUpdater,
            AtomicReferenceFieldUpdater<FutureState, Object> valueUpdater) {
        this.waiterThreadUpdater = waiterThreadUpdater;
        this.nextUpdater = nextUpdater;
        this.waitersUpdater = waitersUpdater;
        this.listenersUpdater = listenersUpdater;
        this.valueUpdater = valueUpdater;
    }

    @Override
    public final boolean casWaiter(
            FutureState future, WaiterNode expect, WaiterNode update) {
        // A failed compareAndSet is retried while the field still reads expect, so false comes
        // back only once another value is seen. With waiters at node A and expect A, a failure
        // loops; if another thread installed B, the read gives B and the method returns false.
        do {
            if (waitersUpdater.compareAndSet(future, expect, update)) {
                return true;
            }
        } while (waitersUpdater.get(future) == expect);
        return false;
    }

    @Override
    public final boolean casListeners(
            FutureState future, ListenerNode expect, ListenerNode update) {
        // Same retry rule as casWaiter, applied to the listener list.
        do {
            if (listenersUpdater.compareAndSet(future, expect, update)) {
                return true;
            }
        } while (listenersUpdater.get(future) == expect);
        return false;
    }

    @Override
    public final boolean casValue(FutureState future, Object expect, Object update) {
        // Same retry rule for the value field; the match is by reference, so equal but distinct
        // objects do not count.
        do {
            if (valueUpdater.compareAndSet(future, expect, update)) {
                return true;
            }
        } while (valueUpdater.get(future) == expect);
        return false;
    }

    @Override
    public final void putThread(WaiterNode node, Thread newValue) {
        // lazySet orders this write after earlier writes but does not make other threads see it at
        // once.
        waiterThreadUpdater.lazySet(node, newValue);
    }

    @Override
    public final void putNext(WaiterNode node, WaiterNode newValue) {
        nextUpdater.lazySet(node, newValue);
    }
}

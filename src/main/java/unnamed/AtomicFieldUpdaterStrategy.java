/*
 * Provides the compare-and-set and ordered-store operations that AtomicOperations declares,
 * delegating each one to one of five reflective AtomicReferenceFieldUpdater instances supplied at
 * construction. The three cas methods act on fields of a ListenableFutureBase, while putNext and
 * putThread write fields of a WaiterNode. Each cas method retries until it either succeeds or sees
 * that the field no longer holds the expected reference, so a false result means some other value
 * was actually present.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

public final class AtomicFieldUpdaterStrategy extends AtomicOperations {
    public final AtomicReferenceFieldUpdater listenersUpdater;
    public final AtomicReferenceFieldUpdater headUpdater;
    public final AtomicReferenceFieldUpdater valueUpdater;
    public final AtomicReferenceFieldUpdater waiterUpdater;
    public final AtomicReferenceFieldUpdater threadUpdater;

    /**
     * Arguments bind in order to threadUpdater, valueUpdater, headUpdater, listenersUpdater and
     * waiterUpdater, so callers must pass them in that sequence rather than in the order the
     * fields are declared.
     */
    public AtomicFieldUpdaterStrategy(AtomicReferenceFieldUpdater atomicReferenceFieldUpdater, AtomicReferenceFieldUpdater atomicReferenceFieldUpdater2, AtomicReferenceFieldUpdater atomicReferenceFieldUpdater3, AtomicReferenceFieldUpdater atomicReferenceFieldUpdater4, AtomicReferenceFieldUpdater atomicReferenceFieldUpdater5) {
        this.threadUpdater = atomicReferenceFieldUpdater;
        this.valueUpdater = atomicReferenceFieldUpdater2;
        this.headUpdater = atomicReferenceFieldUpdater3;
        this.listenersUpdater = atomicReferenceFieldUpdater4;
        this.waiterUpdater = atomicReferenceFieldUpdater5;
    }

    @Override
    public final boolean casListeners(ListenableFutureBase listenableFutureBase, ListenerNode expected, ListenerNode update) {
        AtomicReferenceFieldUpdater atomicReferenceFieldUpdater;
        do {
            atomicReferenceFieldUpdater = this.listenersUpdater;
            if (atomicReferenceFieldUpdater.compareAndSet(listenableFutureBase, expected, update)) {
                return true;
            }
        } while (atomicReferenceFieldUpdater.get(listenableFutureBase) == expected);
        return false;
    }

    @Override
    public final boolean casNext(ListenableFutureBase listenableFutureBase, WaiterNode expected, WaiterNode update) {
        AtomicReferenceFieldUpdater atomicReferenceFieldUpdater;
        do {
            atomicReferenceFieldUpdater = this.headUpdater;
            if (atomicReferenceFieldUpdater.compareAndSet(listenableFutureBase, expected, update)) {
                return true;
            }
        } while (atomicReferenceFieldUpdater.get(listenableFutureBase) == expected);
        return false;
    }

    @Override
    public final boolean casValue(ListenableFutureBase listenableFutureBase, Object obj, Object obj2) {
        AtomicReferenceFieldUpdater atomicReferenceFieldUpdater;
        do {
            atomicReferenceFieldUpdater = this.waiterUpdater;
            if (atomicReferenceFieldUpdater.compareAndSet(listenableFutureBase, obj, obj2)) {
                return true;
            }
        } while (atomicReferenceFieldUpdater.get(listenableFutureBase) == obj);
        return false;
    }

    @Override
    public final void putNext(WaiterNode waiterNode, WaiterNode next) {
        // lazySet performs an ordered store without a full fence, so other threads may see the new
        // link later than they would see a volatile write.
        this.valueUpdater.lazySet(waiterNode, next);
    }

    @Override
    public final void putThread(WaiterNode waiterNode, Thread thread) {
        this.threadUpdater.lazySet(waiterNode, thread);
    }
}

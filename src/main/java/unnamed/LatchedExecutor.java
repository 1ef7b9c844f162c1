/*
 * Runs tasks one at a time on a single worker, taking them from a priority queue, and can hold
 * every task back until a shared latch opens. Closing shuts the pool down through ExecutorUtils.
 */
package unnamed;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class LatchedExecutor extends ThreadPoolExecutor implements AutoCloseable {
    public final FieldType2 latchHolder;

    public LatchedExecutor(FieldType2 latchHolder, PriorityBlockingQueue workQueue) {
        super(1, 1, 60L, TimeUnit.SECONDS, workQueue);
        this.latchHolder = latchHolder;
    }

    // Holds each task back until the latch, if any, is released.
    @Override
    public final void beforeExecute(Thread t, Runnable r) {
        // The latch is read afresh before each task, so setting or clearing it on the holder takes
        // effect from the next task on.
        CountDownLatch latch = (CountDownLatch) this.latchHolder.c;
        if (latch != null) {
            try {
                latch.await();
            } catch (InterruptedException e) {
                Logger2.logException(e);
                Thread.currentThread().interrupt();
                // Throwing here keeps the task from running; the interrupt flag is restored first.
                throw new IllegalStateException(e);
            }
        }
    }

    @Override
    public final void close() {
        ExecutorUtils.shutdownAndAwait(this);
    }
}

package unnamed;

import java.util.concurrent.TimeUnit;

/** The watchdog thread's wait on the queue of pending timeouts, ordered by when they expire. */
public abstract class WatchdogQueue {

    /**
     * Called with TimeoutWatchdog.lock held. Removes and returns the first timeout if it has
     * expired; otherwise waits until it would and returns null. With an empty queue it waits up to
     * WATCHDOG_POLL_MS and returns head if the queue stayed empty that long, which tells the
     * watchdog thread to end.
     */
    public static TimeoutWatchdog awaitTimeout() throws InterruptedException {
        TimeoutWatchdog head = TimeoutWatchdog.head;
        TimeoutWatchdog node = head.next;
        if (node == null) {
            long startNanos = System.nanoTime();
            TimeoutWatchdog.condition.await(TimeoutWatchdog.WATCHDOG_POLL_MS, TimeUnit.MILLISECONDS);
            if (TimeoutWatchdog.head.next == null && System.nanoTime() - startNanos >= TimeoutWatchdog.TIMEOUT_NANOS) {
                return TimeoutWatchdog.head;
            }
            return null;
        }
        long waitNanos = node.scheduledAt - System.nanoTime();
        if (waitNanos > 0) {
            TimeoutWatchdog.condition.await(waitNanos, TimeUnit.NANOSECONDS);
            return null;
        }
        head.next = node.next;
        node.next = null;
        return node;
    }
}

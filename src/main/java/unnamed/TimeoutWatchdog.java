/*
 * Keeps a process-wide singly linked queue of pending timeouts, sorted by due time and guarded by
 * one shared lock. The first enter also creates a sentinel head and starts a daemon thread. enter
 * works out the due time from the timeout and the deadline, links the node in order, and signals
 * the condition when the node becomes first. exit unlinks the node. enter twice without exit
 * throws. exit returns true only for a node marked as queued that is no longer linked.
 */
package unnamed;

import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.ReentrantLock;

public class TimeoutWatchdog extends Timeout {

    public static final char WATCHDOG_POLL_MS = '\uea60';
    public static final long TIMEOUT_NANOS = 60000000000L;
    public static final ReentrantLock lock = new ReentrantLock();
    public static final Condition condition = lock.newCondition();
    public static TimeoutWatchdog head;
    public TimeoutWatchdog next;
    public boolean inQueue;
    public long scheduledAt;

    public final void enter() {
        long timeoutNanos = this.timeoutNanos;
        boolean hasDeadline = this.hasDeadline;
        // With no timeout and no deadline the node is never queued, so a later exit sees inQueue
        // false and returns false.
        if (timeoutNanos != 0L || hasDeadline) {
            ReentrantLock lock1 = lock;
            lock1.lock();
            try {
                if (this.inQueue) {
                    throw new IllegalStateException("Unbalanced enter/exit");
                }
                this.inQueue = true;
                if (head == null) {
                    // The head is a sentinel that carries no timeout; real entries start at
                    // head.next.
                    TimeoutWatchdog watchdogHead = new TimeoutWatchdog();
                    head = watchdogHead;
                    Thread newThread = new LooperThread("Okio Watchdog");
                    newThread.setDaemon(true);
                    newThread.start();
                }
                long now = System.nanoTime();
                long scheduledAt;
                if (timeoutNanos != 0L) {
                    if (hasDeadline) {
                        // When both are set the earlier one wins. For example, a 5 s timeout with
                        // a deadline 2 s away gives now + 2 s.
                        long effectiveTimeout = Math.min(timeoutNanos, this.deadlineNanoTime() - now);
                        scheduledAt = now + effectiveTimeout;
                        this.scheduledAt = scheduledAt;
                    } else {
                        scheduledAt = now + timeoutNanos;
                        this.scheduledAt = scheduledAt;
                    }
                } else {
                    // The outer check makes this branch reachable only when a deadline exists, and
                    // the assertion guards that invariant.
                    if (!hasDeadline) {
                        throw new AssertionError();
                    }
                    scheduledAt = this.deadlineNanoTime();
                    this.scheduledAt = scheduledAt;
                }
                // Entries are compared by offsets from now rather than by raw nanoTime values,
                // because differences between nanoTime readings stay correct when the counter
                // overflows.
                long remaining = scheduledAt - now;
                TimeoutWatchdog prev = head;
                TimeoutWatchdog curr;
                while (true) {
                    curr = prev.next;
                    // The new node goes after every entry due at or before it, so entries with
                    // equal due times keep the order they were added in.
                    if (curr == null || remaining < curr.scheduledAt - now) {
                        break;
                    }
                    prev = curr;
                }
                this.next = curr;
                prev.next = this;
                // The earliest due time changes only when the node lands first, and then a thread
                // waiting on the condition must wake and wait again with the new time.
                if (prev == head) {
                    condition.signal();
                }
            } finally {
                lock1.unlock();
            }
        }
    }

    public final boolean exit() {
        ReentrantLock lock1 = lock;
        lock1.lock();
        try {
            if (!this.inQueue) {
                return false;
            }
            this.inQueue = false;
            TimeoutWatchdog curr = head;

            while (curr != null) {
                TimeoutWatchdog next = curr.next;
                if (next == this) {
                    curr.next = this.next;
                    this.next = null;
                    return false;
                }
                curr = next;
            }
            return true;
        } finally {
            lock1.unlock();
        }
    }

    public void timedOut() {
    }
}

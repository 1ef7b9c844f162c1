/*
 * Holds one shared, unbounded, concurrent message queue in a static field.
 */
package unnamed;

import java.util.concurrent.ConcurrentLinkedQueue;

public abstract class PendingQueues {
    public static final ConcurrentLinkedQueue pendingMessages = new ConcurrentLinkedQueue();
}

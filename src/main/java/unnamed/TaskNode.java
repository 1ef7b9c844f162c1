/*
 * Singly linked node pairing a Runnable with the Executor that runs it; EMPTY is a shared node
 * with null task and executor, and only next is mutable.
 */
package unnamed;

import java.util.concurrent.Executor;

public final class TaskNode {
    public static final TaskNode EMPTY = new TaskNode();
    public final Runnable task;
    public TaskNode next;
    public final Executor executor;

    public TaskNode() {
        this.task = null;
        this.executor = null;
    }

    public TaskNode(Runnable runnable, Executor executor) {
        this.task = runnable;
        this.executor = executor;
    }
}

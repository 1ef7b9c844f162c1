/*
 * Tracks outstanding users in pendingCount: acquire adds and release subtracts either 1L<<32 or 1.
 * Once a release brings the count to zero or below after a plain acquire has set
 * shutdownRequested, it calls the subclass's shutdown. runNextTask removes and runs one queued
 * task, and returns false when there is no queue or the queue is empty.
 */
package unnamed;

public abstract class TimedTaskQueue extends Scheduler {
    public static final int DEFAULT_FLAGS;
    public long pendingCount;
    public boolean shutdownRequested;
    public TaskDeque taskQueue;

    static {
        DEFAULT_FLAGS = 0;
    }

    // Weighted uses count in the upper 32 bits, plain uses in the lower bits
    public final void release(boolean weighted) {
        if ((pendingCount -= weighted ? 4294967296L : 1L) <= 0L && shutdownRequested) {
            shutdown();
        }
    }

    public final void acquire(boolean weighted) {
        pendingCount = (weighted ? 4294967296L : 1L) + pendingCount;
        if (!weighted) {
            shutdownRequested = true;
        }
    }

    public final boolean runNextTask() {
        TaskDeque queue = this.taskQueue;
        if (queue == null) {
            return false;
        }
        Task2 task = (Task2) (queue.isEmpty() ? null : queue.removeFirst());
        if (task == null) {
            return false;
        }
        task.run();
        return true;
    }

    public abstract long getWaitTime();

    public abstract void shutdown();
}

/*
 * Runs one step of a TaskQueue, chosen by type. Type 1 runs nothing itself: it posts a new type-2
 * runner to the queue's executor, which then calls runNext on that executor's thread. Every other
 * type calls runNext on the current thread.
 */
package unnamed;

public final class TaskRunner
        implements Runnable {
    public final byte type;
    public final TaskQueue owner;

    public TaskRunner(TaskQueue owner, byte type) {
        this.type = type;
        this.owner = owner;
    }

    @Override
    public final void run() {
        byte b = this.type;
        TaskQueue taskQueue = this.owner;
        switch (b) {
            default: {
                taskQueue.runNext();
                break;
            }
            case 1: {
                TaskRunner taskRunner = new TaskRunner(taskQueue, (byte) 2);
                taskQueue.executor.execute(taskRunner);
                break;
            }
            case 0: {
                taskQueue.runNext();
            }
        }
    }
}

package unnamed;

/**
 * Runs a task on a thread that NamedThreadFactory made: kind 2 wraps the work of DictationLid's
 * prediction thread. Nothing in the tree shows more for it to do than run the task.
 */
public final class UnknownFields implements Runnable {
    public final Runnable task;
    public final byte kind;

    public UnknownFields(Runnable task, byte kind) {
        this.task = task;
        this.kind = kind;
    }

    @Override
    public final void run() {
        task.run();
    }
}

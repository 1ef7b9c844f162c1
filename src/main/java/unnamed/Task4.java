package unnamed;

/**
 * Kind 28 runs the command for a SerialExecutor and then starts the executor's next queued
 * command, even when the command throws. Other kinds (15, 2) are built by callers whose bodies
 * are not shown here and do nothing.
 */
public final class Task4 implements Runnable {
    public final byte kind;
    public final Object owner;
    public final Object argument;

    public Task4(Object owner, Object argument, byte kind) {
        this.kind = kind;
        this.owner = owner;
        this.argument = argument;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 28: {
                SerialExecutor executor = (SerialExecutor) owner;
                try {
                    ((Runnable) argument).run();
                } finally {
                    executor.runNext();
                }
                break;
            }
            default:
                // Bodies for the other kinds are not shown by their callers.
                break;
        }
    }
}

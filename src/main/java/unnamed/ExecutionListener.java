package unnamed;

import java.util.concurrent.Executor;

/**
 * Describes a {@code Runnable} with an associated {@code Executor}.
 */
public final class ExecutionListener {
    /**
     * The runnable waiting to be executed.
     */
    public final Runnable runnable;

    /**
     * The executor on which {@link #runnable} will be run.
     */
    public final Executor executor;

    /**
     * The next node in the list.
     */
    public ExecutionListener next;

    /**
     * Creates a new {@code ExecutionListener}.
     */
    public ExecutionListener(Runnable runnable, Executor executor) {
        this.runnable = runnable;
        this.executor = executor;
    }

    /**
     * Sentinel instance with no runnable or executor.
     */
    public static final ExecutionListener EMPTY = new ExecutionListener();

    public ExecutionListener() {
        this.runnable = null;
        this.executor = null;
    }
}

package unnamed;

/**
 * Per-thread queue of tasks waiting to run: ExecutorTask3 installs it on a worker thread (default
 * kind) and appends to it (kind 3), so tasks posted while one runs go after it instead of nesting.
 */
public final class ThreadLocalHolder {

    public static final ThreadLocal queue = new ThreadLocal();
}

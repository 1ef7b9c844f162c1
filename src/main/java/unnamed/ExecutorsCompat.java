/*
 * Wraps an executor with a listener in ConnectionConfig2, returning DirectExecutor.INSTANCE
 * unwrapped; a null executor throws at getClass.
 */
package unnamed;

import java.util.concurrent.Executor;

public abstract class ExecutorsCompat {
    public static Executor wrap(Executor executor, ExecutorListener listener) {
        executor.getClass();
        if (executor == DirectExecutor.INSTANCE) {
            return executor;
        }
        return new ConnectionConfig2(executor, listener, (byte) 1);
    }
}

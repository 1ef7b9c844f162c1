/*
 * Executor facade over a shared scheduler whose parallelism limit comes from a system property via
 * SystemProps.getInt. execute dispatches each runnable with an empty coroutine context, and close
 * always throws.
 */
package unnamed;

import java.util.concurrent.Executor;

public final class IoDispatcher extends CloseableExecutor implements Executor {

    public static final IoDispatcher INSTANCE = new IoDispatcher();

    public static final TaskDispatcher DISPATCHER = SharedScheduler.INSTANCE.limitParallelism(SystemProps.getInt(Math.max(64, ProcessorInfo.processorCount), 12, "kotlinx.coroutines.io.parallelism"), null);

    @Override
    public void close() {
        throw new IllegalStateException("Cannot be invoked on Dispatchers.IO");
    }

    @Override
    public void execute(Runnable runnable) {
        dispatch(EmptyCoroutineContext.INSTANCE, runnable);
    }

    @Override
    public Executor getExecutor() {
        return this;
    }

    public String toString() {
        return "Dispatchers.IO";
    }

}

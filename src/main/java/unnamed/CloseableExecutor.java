package unnamed;

import java.io.Closeable;
import java.util.concurrent.Executor;

public abstract class CloseableExecutor extends kotlinx.coroutines.CoroutineDispatcher implements Closeable, AutoCloseable {

    static {
        kotlinx.coroutines.CoroutineDispatcher.Key.getClass();
    }

    /**
     * Returns the Executor instance associated with this dispatcher.
     *
     * @return the executor
     */
    public abstract Executor getExecutor();
}

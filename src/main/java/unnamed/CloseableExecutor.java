package unnamed;

import java.io.Closeable;
import java.util.concurrent.Executor;

public abstract class CloseableExecutor extends TaskDispatcher implements Closeable, AutoCloseable {

    static {
        TaskDispatcher.KEY.getClass();
    }

    /**
     * Returns the Executor instance associated with this dispatcher.
     *
     * @return the executor
     */
    public abstract Executor getExecutor();
}

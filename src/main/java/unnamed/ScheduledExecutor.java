package unnamed;

import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.ThreadFactory;

/**
 * The pool that runs delayed and repeated tasks (ExecutorPools' "Schedule" threads); closing it
 * shuts it down and waits (ExecutorUtils.shutdownAndAwait).
 */
public class ScheduledExecutor extends ScheduledThreadPoolExecutor {
    public ScheduledExecutor(int corePoolSize, ThreadFactory threadFactory) {
        super(corePoolSize, threadFactory);
    }
}

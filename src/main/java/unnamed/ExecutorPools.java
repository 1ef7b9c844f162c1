/*
 * Builds the shared executors once, in the static initializer, and wraps each in a dispatcher.
 * These are a default pool shaped by config flags, a five-thread loader pool, a single-thread
 * active-view pool, and a three-thread scheduled executor. Two more dispatchers wrap an
 * ImmediateExecutor and DirectExecutor.INSTANCE. Field order matters only for scheduleDispatcher,
 * which wraps the already-assigned scheduleExecutor.
 */
package unnamed;

import java.util.concurrent.Executor;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public abstract class ExecutorPools {

    public static final ClientFactory defaultDispatcher;
    public static final ClientFactory loaderDispatcher;
    public static final ClientFactory activeViewDispatcher;
    public static final ScheduledExecutor scheduleExecutor;
    public static final ScheduledDispatcher scheduleDispatcher;
    public static final ClientFactory immediateDispatcher;
    public static final ClientFactory unconfinedDispatcher;

    static {
        FlagValue flagValue = ConfigKeys.customDefaultPool;
        AppConfig2 appConfig = AppConfig2.INSTANCE;
        FlagStore flagStore = appConfig.flags;
        FlagStore flagStore2 = appConfig.flags;
        Object customPoolFlag = flagStore.get(flagValue);
        ThreadPoolExecutor threadPoolExecutor;
        // Fixed-size default pool only when enabled and both its size and timeout flags are set
        configured: {
            // The enable flag must be present and true; the null check runs first so a missing
            // value is never unboxed.
            if (customPoolFlag != null && ((Boolean) flagStore2.get(flagValue)).booleanValue()) {
                FlagValue flagValue2 = ConfigKeys.defaultPoolSize;
                if (flagStore2.get(flagValue2) != null) {
                    FlagValue flagValue3 = ConfigKeys.defaultPoolCoreTimeout;
                    if (flagStore2.get(flagValue3) != null) {
                        // Core and max are both the configured size with an unbounded queue, so
                        // extra tasks wait instead of adding threads. The 10-second keep-alive
                        // only applies if core timeout is allowed.
                        threadPoolExecutor = new ThreadPoolExecutor(((Integer) flagStore2.get(flagValue2)).intValue(), ((Integer) flagStore2.get(flagValue2)).intValue(), 10, TimeUnit.SECONDS, new LinkedBlockingQueue(), new NamedThreadFactory3("Default", (byte) 1));
                        threadPoolExecutor.allowCoreThreadTimeOut(((Boolean) flagStore2.get(flagValue3)).booleanValue());
                        break configured;
                    }
                }
            }
            // The fallback has two core threads, an effectively unbounded max and a
            // SynchronousQueue. A task that finds no idle thread gets a new thread, and threads
            // beyond the two core ones exit after 10 idle seconds.
            threadPoolExecutor = new ThreadPoolExecutor(2, Integer.MAX_VALUE, 10, TimeUnit.SECONDS, new SynchronousQueue(), new NamedThreadFactory3("Default", (byte) 1));
        }
        defaultDispatcher = new ClientFactory((Executor) threadPoolExecutor);
        ThreadPoolExecutor threadPoolExecutor2 = new ThreadPoolExecutor(5, 5, 10, TimeUnit.SECONDS, new LinkedBlockingQueue(), new NamedThreadFactory3("Loader", (byte) 1));
        // With core timeout on, the loader threads exit after 10 idle seconds, so the pool can
        // shrink to zero.
        threadPoolExecutor2.allowCoreThreadTimeOut(true);
        loaderDispatcher = new ClientFactory((Executor) threadPoolExecutor2);
        ThreadPoolExecutor threadPoolExecutor3 = new ThreadPoolExecutor(1, 1, 10, TimeUnit.SECONDS, new LinkedBlockingQueue(), new NamedThreadFactory3("Activeview", (byte) 1));
        threadPoolExecutor3.allowCoreThreadTimeOut(true);
        activeViewDispatcher = new ClientFactory((Executor) threadPoolExecutor3);
        scheduleExecutor = new ScheduledExecutor(3, new NamedThreadFactory3("Schedule", (byte) 1));
        // Must come after the scheduleExecutor assignment above, since this wraps that field.
        scheduleDispatcher = new ScheduledDispatcher(scheduleExecutor);
        ImmediateExecutor immediateExecutor = new ImmediateExecutor();
        immediateDispatcher = new ClientFactory(immediateExecutor);
        unconfinedDispatcher = new ClientFactory(DirectExecutor.INSTANCE);
    }
}

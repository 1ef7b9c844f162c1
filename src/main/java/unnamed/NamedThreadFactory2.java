/*
 * Creates threads from the platform default factory, wrapping each task in a ThreadPolicyRunnable
 * that receives this factory, so the stored priority and policy can be read from the wrapper. Each
 * thread is named from the prefix, " Thread #" and a shared counter.
 */
package unnamed;

import android.os.StrictMode;

import java.util.Locale;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicLong;

public final class NamedThreadFactory2 implements ThreadFactory {

    public static final ThreadFactory DEFAULT_FACTORY = Executors.defaultThreadFactory();
    public final String namePrefix;
    public final byte priority;
    public final StrictMode.ThreadPolicy threadPolicy;
    /**
     * Starts at 0, and getAndIncrement gives each thread its own number even when threads are
     * created concurrently: prefix "io" yields "io Thread #0", then "io Thread #1".
     */
    public final AtomicLong threadCount = new AtomicLong();

    public NamedThreadFactory2(String namePrefix, int priority, StrictMode.ThreadPolicy policy) {
        this.namePrefix = namePrefix;
        // The priority is narrowed to a byte, so callers must pass a value that fits in a byte.
        this.priority = (byte) priority;
        threadPolicy = policy;
    }

    @Override
    public final Thread newThread(Runnable runnable) {
        Runnable r = new ThreadPolicyRunnable(this, runnable, (byte) 6);
        Thread thread = DEFAULT_FACTORY.newThread(r);
        Locale locale = Locale.ROOT;
        thread.setName(new StringBuilder(namePrefix).append(" Thread #").append(threadCount.getAndIncrement()).toString());
        return thread;
    }
}

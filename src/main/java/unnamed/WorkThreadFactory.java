/*
 * Thread factory naming threads "WM.task-" or "androidx.work-" by constructor flag.
 */
package unnamed;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

public final class WorkThreadFactory implements ThreadFactory {

    public final boolean useWmPrefix;
    public final AtomicInteger counter;

    public WorkThreadFactory(boolean useWmPrefix) {
        this.useWmPrefix = useWmPrefix;
        counter = new AtomicInteger(0);
    }

    @Override
    public final Thread newThread(Runnable runnable) {
        // incrementAndGet is atomic, so concurrent calls get distinct numbers starting at 1, such
        // as WM.task-1.
        return new Thread(runnable, new StringBuilder(useWmPrefix ? "WM.task-" : "androidx.work-").append(counter.incrementAndGet()).toString());
    }
}

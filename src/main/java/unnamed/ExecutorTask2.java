/*
 * Pairs an arbitrary value with an Executor; both are fixed at construction.
 */
package unnamed;

import java.util.concurrent.Executor;

public final class ExecutorTask2 {
    public final Object value;
    public final Executor executor;

    public ExecutorTask2(Object value, Executor executor) {
        this.value = value;
        this.executor = executor;
    }
}

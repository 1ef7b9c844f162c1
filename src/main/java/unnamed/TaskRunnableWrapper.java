/*
 * Wraps a Runnable as a resolvable future. run executes it, and on failure records the throwable
 * as the future's exception before rethrowing it.
 */
package unnamed;

import androidx.concurrent.futures.AbstractResolvableFuture;

public final class TaskRunnableWrapper extends AbstractResolvableFuture implements Runnable {
    public final Runnable runnable;

    public TaskRunnableWrapper(Runnable runnable) {
        // getClass() throws at once for a null runnable.
        runnable.getClass();
        this.runnable = runnable;
    }

    @Override
    public final String pendingToString() {
        return MathUtils.concat("task=[", this.runnable.toString(), "]");
    }

    @Override
    public final void run() {
        try {
            this.runnable.run();
        } catch (Throwable th) {
            setException(th);
            // Rethrown so the failure also reaches whoever called run.
            throw th;
        }
    }
}

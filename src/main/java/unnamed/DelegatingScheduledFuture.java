/*
 * Pairs a listenable future with the ScheduledFuture that triggers it. Result, completion state,
 * cancellation state and listeners come from the delegate, while delay and ordering come from the
 * scheduled handle. Cancellation goes to the delegate first, and the scheduled handle is cancelled
 * only when that succeeds. The value lazily created for the LazyValue base is the delegate itself.
 */
package unnamed;

import java.util.concurrent.Delayed;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.Future;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public final class DelegatingScheduledFuture extends LazyValue implements ScheduledFuture, ExecutableFuture, Future {
    public final ExecutableFuture delegate;
    public final ScheduledFuture scheduled;

    public DelegatingScheduledFuture(ExecutableFuture future, ScheduledFuture scheduledFuture) {
        delegate = future;
        scheduled = scheduledFuture;
    }

    @Override
    public final void addListener(Runnable r, Executor executor) {
        delegate.addListener(r, executor);
    }

    @Override
    public final boolean cancel(boolean mayInterruptIfRunning) {
        // When the delegate reports false, for example because it has already completed, the
        // scheduled handle is left untouched.
        boolean cancel = cancelDelegate(mayInterruptIfRunning);
        if (cancel) {
            scheduled.cancel(mayInterruptIfRunning);
        }
        return cancel;
    }

    @Override
    public final int compareTo(Object obj) {
        // Ordering by remaining delay comes from the scheduled handle. An argument that is not a
        // Delayed throws ClassCastException here.
        return scheduled.compareTo((Delayed) obj);
    }

    @Override
    public final Object createValue() {
        return delegate;
    }

    public final boolean cancelDelegate(boolean mayInterruptIfRunning) {
        return delegate.cancel(mayInterruptIfRunning);
    }

    @Override
    public final Object get() throws InterruptedException, ExecutionException {
        return delegate.get();
    }

    @Override
    public final Object get(long timeout, TimeUnit unit) throws InterruptedException, ExecutionException, TimeoutException {
        return delegate.get(timeout, unit);
    }

    @Override
    public final long getDelay(TimeUnit unit) {
        return scheduled.getDelay(unit);
    }

    @Override
    public final boolean isCancelled() {
        return delegate.isCancelled();
    }

    @Override
    public final boolean isDone() {
        return delegate.isDone();
    }
}

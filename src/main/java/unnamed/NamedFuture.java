/*
 * Wraps another future and passes every Future call and every listener registration straight to
 * it. Only toString differs: it gives the name plus the wrapper's identity hash. owner is stored
 * but not read here.
 */
package unnamed;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public final class NamedFuture implements ExecutableFuture {
    public final Object owner;
    public final String name;
    public final ExecutableFuture delegate;

    public NamedFuture(Object owner, String name, ExecutableFuture delegate) {
        this.owner = owner;
        this.name = name;
        this.delegate = delegate;
    }

    @Override
    public final void addListener(Runnable listener, Executor exec) {
        delegate.addListener(listener, exec);
    }

    @Override
    public final boolean cancel(boolean mayInterruptIfRunning) {
        return delegate.cancel(mayInterruptIfRunning);
    }

    @Override
    public final Object get() throws InterruptedException, ExecutionException {
        return delegate.get();
    }

    @Override
    public final Object get(long timeout, TimeUnit unit)
            throws InterruptedException, ExecutionException, TimeoutException {
        return delegate.get(timeout, unit);
    }

    @Override
    public final boolean isCancelled() {
        return delegate.isCancelled();
    }

    @Override
    public final boolean isDone() {
        return delegate.isDone();
    }

    @Override
    public final String toString() {
        // Uses the identity hash of this wrapper rather than the delegate, so two wrappers around
        // one future print differently.
        return name + "@" + System.identityHashCode(this);
    }
}

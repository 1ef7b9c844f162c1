/*
 * Future that hands completion, listeners and waiting to an AbstractFutureBase and keeps only a
 * weak reference to its FutureCompleter owner, so it does not hold the owner alive. Cancelling
 * also resets the owner's state.
 */
package unnamed;

import java.lang.ref.WeakReference;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public final class WeakOwnerFuture implements ExecutableFuture {
    /**
     * Built with this future as its argument during field initialization, before the constructor
     * body runs.
     */
    public final AbstractFutureBase delegate = new AbstractFutureBase(this);
    public final WeakReference ownerRef;

    public WeakOwnerFuture(FutureCompleter owner) {
        this.ownerRef = new WeakReference<>(owner);
    }

    @Override
    public final void addListener(Runnable listener, Executor executor) {
        this.delegate.addListener(listener, executor);
    }

    @Override
    public final boolean cancel(boolean mayInterruptIfRunning) {
        // The owner is read before cancelling, and its tag, completer and fallback are cleared
        // only when this call cancelled the delegate and the owner has not been collected.
        FutureCompleter owner = (FutureCompleter) this.ownerRef.get();
        boolean cancelled = this.delegate.cancel(mayInterruptIfRunning);
        if (cancelled && owner != null) {
            owner.tag = null;
            owner.completer = null;
            owner.fallback.setValue(null);
        }
        return cancelled;
    }

    @Override
    public final Object get() throws InterruptedException {
        return this.delegate.get();
    }

    @Override
    public final Object get(long timeout, TimeUnit unit) throws InterruptedException, TimeoutException {
        return this.delegate.get(timeout, unit);
    }

    @Override
    public final boolean isCancelled() {
        return this.delegate.state instanceof CancelledState;
    }

    @Override
    public final boolean isDone() {
        return this.delegate.isDone();
    }

    @Override
    public final String toString() {
        return this.delegate.toString();
    }
}

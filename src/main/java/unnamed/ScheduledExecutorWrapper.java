/*
 * Implements ScheduledExecutorService by wrapping each task and then forwarding the scheduling
 * call to a wrapped service. One-shot runnables and callables become CallableTask objects, and a
 * runnable is first turned into a callable that returns null. Periodic runnables become
 * RunnableTask objects. Each returned future is a DelegatingScheduledFuture that pairs the wrapper
 * task with the delegate's own future. close shuts the wrapper down through
 * ExecutorUtils.shutdownAndAwait.
 */
package unnamed;

import java.util.concurrent.Callable;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

public final class ScheduledExecutorWrapper extends ExecutorWrapper implements ScheduledExecutorService
{
    /**
     * The same service also goes to the superclass constructor. This field keeps it typed as
     * ScheduledExecutorService for the scheduling calls.
     */
    public final ScheduledExecutorService delegate;

    @Override
    public final void close()
    {
        ExecutorUtils.shutdownAndAwait(this);
    }

    @Override
    public final ScheduledFuture schedule(final Runnable runnable, final long delay, final TimeUnit timeUnit)
    {
        // Executors.callable adapts the runnable so both schedule overloads use the CallableTask
        // path, and its result is always null.
        final CallableTask command = new CallableTask(Executors.callable(runnable, null));
        return new DelegatingScheduledFuture(command, delegate.schedule(command, delay, timeUnit));
    }

    @Override
    public final ScheduledFuture schedule(final Callable callable, final long delay, final TimeUnit timeUnit)
    {
        final CallableTask command = new CallableTask(callable);
        return new DelegatingScheduledFuture(command, delegate.schedule(command, delay, timeUnit));
    }

    @Override
    public final ScheduledFuture scheduleAtFixedRate(final Runnable runnable, final long initialDelay, final long period, final TimeUnit timeUnit)
    {
        final RunnableTask command = new RunnableTask(runnable);
        return new DelegatingScheduledFuture(command, delegate.scheduleAtFixedRate(command, initialDelay, period, timeUnit));
    }

    @Override
    public final ScheduledFuture scheduleWithFixedDelay(final Runnable runnable, final long initialDelay, final long delay, final TimeUnit timeUnit)
    {
        final RunnableTask command = new RunnableTask(runnable);
        return new DelegatingScheduledFuture(command, delegate.scheduleWithFixedDelay(command, initialDelay, delay, timeUnit));
    }

    public ScheduledExecutorWrapper(final ScheduledExecutorService delegate)
    {
        super(delegate);
        this.delegate = delegate;
    }
}

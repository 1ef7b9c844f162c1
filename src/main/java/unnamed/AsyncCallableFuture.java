/*
 * Adapts either a plain Callable or an AsyncFutureCallable to the FutureTaskRunner contract and
 * completes a CallableFutureTask with the outcome. runTask calls the wrapped callable. setResult
 * then stores a plain value with set, or hands the returned ExecutableFuture to setFuture so the
 * output follows it. setFailure passes any throwable to setException. The kind byte set by the
 * constructor picks the branch in every method, and input holds the callable of the matching type.
 */
package unnamed;

import java.util.Objects;
import java.util.concurrent.Callable;

public final class AsyncCallableFuture extends FutureTaskRunner {
    // 0: asynchronous callable returning a future, 1: plain callable
    public final byte kind;

    public final CallableFutureTask outputFuture;
    public final Object input; // Type varies by kind

    public AsyncCallableFuture(CallableFutureTask outputFuture, Callable callable) {
        super((byte) 1);
        kind = 1;
        this.outputFuture = outputFuture;
        // Only this plain-callable constructor rejects a null callable at construction time.
        this.input = Objects.requireNonNull(callable);
    }

    public AsyncCallableFuture(CallableFutureTask outputFuture, AsyncFutureCallable callable) {
        super((byte) 1);
        kind = 0;
        this.outputFuture = outputFuture;
        this.input = callable;
    }

    @Override
    public final Object runTask() throws Exception {

        switch (kind) {
            case 0 -> {
                AsyncFutureCallable asyncCallable = (AsyncFutureCallable) input;
                final ExecutableFuture result = asyncCallable.callAsync();
                // A null future from the async callable goes to failNull with a message naming the
                // callable, instead of being returned silently.
                if (result == null) {
                    TaggedAdapter.failNull(LenientFormatter.format("AsyncCallable.call returned null instead of a Future. "
                            + "Did you mean to return immediateFuture(null)? %s", asyncCallable));
                }
                return result;
            }
            case 1 -> {
                Callable asyncCallable = (Callable) input;
                final Object result = asyncCallable.call();

                return result;

            }
        }
        // Reached only if kind is neither 0 nor 1, which neither constructor produces.
        return null;
    }

    @Override
    public final String describeTask() {
        return switch (kind) {
            case 0 -> ((AsyncFutureCallable) input).toString();
            case 1 -> ((Callable<?>) input).toString();
            default -> null;
        };

    }

    @Override
    public final void setFailure(Throwable t) {
        switch (kind) {
            case 0 -> this.outputFuture.setException(t);
            case 1 -> outputFuture.setException(t);
        }
    }

    @Override
    public final void setResult(Object result) {
        // The cast in kind 0 relies on runTask having returned an ExecutableFuture for that kind.
        switch (kind) {
            case 0 -> {
                outputFuture.setFuture((ExecutableFuture) result);
            }
            case 1 -> {
                outputFuture.set(result);
            }
        }

    }

    @Override
    public final boolean isTaskDone() {
        return switch (kind) {

            case 0 -> outputFuture.isDone();
            case 1 -> outputFuture.isDone();
            default -> false;
        };

    }
}

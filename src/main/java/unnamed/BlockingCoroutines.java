package unnamed;

import kotlin.jvm.functions.Function2;

import java.util.concurrent.locks.LockSupport;

public abstract class BlockingCoroutines {
    public BlockingCoroutines() {}

    /**
     * Runs block on the calling thread and parks it until the coroutine completes; returns its
     * result or throws its failure.
     */
    public static Object runBlocking(Function2 block) {
        try {
            Thread thread = Thread.currentThread();
            ContinuationInterceptorKey interceptorKey = ContinuationInterceptorKey.INSTANCE;
            EventLoop threadEventLoop = ThreadLocalEventLoop.get();
            CoroutineContext context = CoroutineContextsKt.newContext(EmptyCoroutineContext.INSTANCE, threadEventLoop, true);
            CoroutineDispatcher defaultDispatcher = Dispatchers.Default;
            // fall back to the default dispatcher when no interceptor is present
            CoroutineContext newContext = context != defaultDispatcher && context.get(interceptorKey) == null ? context.plus(defaultDispatcher) : context;
            BlockingCoroutine coroutine = new BlockingCoroutine(newContext, thread, threadEventLoop);
            coroutine.start(CoroutineStart.DEFAULT, coroutine, block);
            EventLoop eventLoop = coroutine.eventLoop;
            if (eventLoop != null) {
                // The use count is raised before waiting and lowered in finally, so it stays
                // balanced on every exit path.
                eventLoop.incrementUseCount(false);
            }

            waiting:
            {
                try {
                    // An interrupt cancels the coroutine with an InterruptedException and then
                    // throws that same exception.
                    while (!Thread.interrupted()) {
                        // Without an event loop, parking has no timeout and depends on the
                        // coroutine unparking this thread.
                        long parkNanos = eventLoop != null ? eventLoop.nextTime() : Long.MAX_VALUE;

                        if (!(coroutine.getState() instanceof Incomplete)) {
                            break waiting;
                        }

                        LockSupport.parkNanos(coroutine, parkNanos);
                    }

                    InterruptedException interrupted = new InterruptedException();
                    coroutine.cancel(interrupted);
                    throw interrupted;
                } finally {
                    if (eventLoop != null) {
                        eventLoop.decrementUseCount(false);
                    }
                }
            }

            // A failed completion rethrows its cause; any other final state is returned unwrapped.
            Object state = Base64Util.unwrap(coroutine.getState());
            CompletedExceptionally exceptional;
            if (state instanceof CompletedExceptionally) {
                exceptional = (CompletedExceptionally) state;
            } else {
                exceptional = null;
            }

            if (exceptional != null) {
                throw exceptional.cause;
            }

            return state;
        } catch (Throwable thrown) {
            // Checked exceptions pass through unchanged instead of being wrapped.
            throw sneakyThrow(thrown);
        }
    }

    public BlockingCoroutines(int i) {}

    // Rethrows checked exceptions without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}

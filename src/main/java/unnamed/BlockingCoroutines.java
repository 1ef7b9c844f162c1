/*
 * Runs a suspend block to completion on the calling thread, in the manner of kotlinx runBlocking.
 * It builds a context around the thread's event loop, adding the default dispatcher when no
 * interceptor is present, and starts a BlockingCoroutine in it. It then runs queued events and
 * parks the thread until the coroutine's state is no longer Incomplete. An interrupt cancels the
 * coroutine and throws InterruptedException. Otherwise the unboxed final state is returned, or its
 * exceptional cause is rethrown without wrapping through sneakyThrow.
 */
package unnamed;

import java.util.concurrent.locks.LockSupport;

import kotlin.coroutines.ContinuationInterceptor;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CompletedExceptionally;
import kotlinx.coroutines.CoroutineContextKt;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.EventLoop;
import kotlinx.coroutines.Incomplete;
import kotlinx.coroutines.JobSupportKt;
import kotlinx.coroutines.ThreadLocalEventLoop;

public abstract class BlockingCoroutines {
    public BlockingCoroutines() {}

    public static Object runBlocking(Function2 block) {
        try {
            Thread thread = Thread.currentThread();
            ContinuationInterceptor.Key interceptorKey = ContinuationInterceptor.Key;
            EventLoop threadEventLoop = ThreadLocalEventLoop.INSTANCE.getEventLoop$kotlinx_coroutines_core();
            CoroutineContext context = CoroutineContextKt.newCoroutineContext(EmptyCoroutineContext.INSTANCE, threadEventLoop);
            CoroutineDispatcher defaultDispatcher = Dispatchers.getDefault();
            // fall back to the default dispatcher when no interceptor is present
            CoroutineContext newContext = context != defaultDispatcher && context.get(interceptorKey) == null ? context.plus(defaultDispatcher) : context;
            BlockingCoroutine coroutine = new BlockingCoroutine(newContext, thread, threadEventLoop);
            coroutine.start(CoroutineStart.DEFAULT, coroutine, block);
            EventLoop eventLoop = coroutine.eventLoop;
            if (eventLoop != null) {
                // The use count is raised before the loop and lowered in the finally block, so it
                // stays balanced whether the block completes, fails or is interrupted.
                eventLoop.incrementUseCount(false);
            }

            waiting:
            {
                try {
                    while (!Thread.interrupted()) {
                        // processNextEvent yields the nanoseconds to wait before the next event is
                        // due. Without an event loop, the thread parks with no timeout and waits
                        // to be unparked.
                        long parkNanos = eventLoop != null ? eventLoop.processNextEvent() : Long.MAX_VALUE;

                        // Completion is checked after processing events, so a coroutine that
                        // finishes during processNextEvent exits without parking.
                        if (!(coroutine.getState$kotlinx_coroutines_core() instanceof Incomplete)) {
                            break waiting;
                        }

                        // The coroutine is recorded as the park blocker. Any wakeup, including a
                        // spurious one, just goes round the loop again.
                        LockSupport.parkNanos(coroutine, parkNanos);
                    }

                    // This point is reached only when Thread.interrupted() returned true, which
                    // also cleared the thread's interrupt flag.
                    InterruptedException interrupted = new InterruptedException();
                    coroutine.cancelCoroutine(interrupted);
                    throw interrupted;
                } finally {
                    if (eventLoop != null) {
                        eventLoop.decrementUseCount(false);
                    }
                }
            }

            // A value that completed exceptionally unboxes to a CompletedExceptionally, whose
            // cause becomes the thrown error. Any other state is returned as the block's result.
            Object state = JobSupportKt.unboxState(coroutine.getState$kotlinx_coroutines_core());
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
            // Every throwable, including the InterruptedException above and checked causes, leaves
            // unchanged and undeclared.
            throw sneakyThrow(thrown);
        }
    }

    public BlockingCoroutines(int i) {}

    // Rethrows checked exceptions without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased, so the throwable is thrown as is. The method never returns, and
        // the RuntimeException return type only lets callers write "throw sneakyThrow(...)".
        throw (T) thrown;
    }
}

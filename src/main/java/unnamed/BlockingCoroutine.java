package unnamed;

import java.util.concurrent.locks.LockSupport;

import kotlin.coroutines.CoroutineContext;

import kotlinx.coroutines.AbstractCoroutine;
import kotlinx.coroutines.EventLoop;

/**
 * The coroutine that BlockingCoroutines.runBlocking parks the calling thread on. Its completion
 * wakes that thread; eventLoop is the thread's event loop that runBlocking drives while it waits.
 */
public final class BlockingCoroutine extends AbstractCoroutine {
    public final Thread blockedThread;
    public final EventLoop eventLoop;

    public BlockingCoroutine(CoroutineContext context, Thread blockedThread, EventLoop eventLoop) {
        super(context, true, true);
        this.blockedThread = blockedThread;
        this.eventLoop = eventLoop;
    }

    @Override
    protected boolean isScopedCoroutine() {
        // A failure goes back to runBlocking's caller, not to an exception handler.
        return true;
    }

    @Override
    protected void afterCompletion(Object state) {
        if (Thread.currentThread() != this.blockedThread) {
            LockSupport.unpark(this.blockedThread);
        }
    }
}

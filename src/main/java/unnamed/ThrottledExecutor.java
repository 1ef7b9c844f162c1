/*
 * Runs submitted tasks in one of several ways, chosen once by the constructor through the mode
 * byte. In mode 0 the executor is taken lazily from a shared resource reached through the
 * ViewDelegate and handed back by shutdown(), which clears it so the next execute() takes a fresh
 * one. Modes 1 and above 3 forward to the delegate executor and pass any
 * RejectedExecutionException to the handle object. Mode 2 forwards straight to an ExecutorService.
 * Mode 3 lets at most four tasks at a time onto the shared AsyncTask pool and runs the rest on the
 * caller's thread.
 */
package unnamed;

import android.os.AsyncTask;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.Semaphore;

public final class ThrottledExecutor implements Executor {

    /**
     * Only the values 0, 1, 2 and 3 have their own branch in execute(); any other value set
     * through the three-argument constructor takes the default branch.
     */
    public final byte mode;

    public final Object handle;

    /**
     * In mode 0 this starts as null, holds the acquired executor after the first execute(), and
     * returns to null after shutdown(), so it cannot be final.
     */
    public Object delegate;

    public ThrottledExecutor() {
        this.mode = 3;
        this.delegate = AsyncTask.THREAD_POOL_EXECUTOR;
        // Four permits cap how many tasks from this executor can be on the AsyncTask pool at once;
        // the wrapping TaskRunnable is given this instance.
        this.handle = new Semaphore(4);
    }

    public ThrottledExecutor(ExecutorService executorService, TaskTracker tracker) {
        this.mode = 2;
        this.handle = executorService;
        this.delegate = tracker;
    }

    public ThrottledExecutor(ViewDelegate viewDelegate) {
        this.mode = 0;
        Checks.checkNotNull(viewDelegate, "executorPool");
        this.handle = viewDelegate;
    }

    /**
     * Synchronized on the same monitor as the acquire block in execute(), so a release and a lazy
     * acquire never interleave; calling it twice does nothing the second time.
     */
    public final synchronized void shutdown() {
        Executor executor = (Executor) this.delegate;
        if (executor != null) {
            ResourceUtils.release((SharedResource) ((ViewDelegate) this.handle).delegate, executor);
            this.delegate = null;
        }
    }

    @Override
    public final void execute(Runnable runnable) {
        switch (this.mode) {
            case 0: {
                Executor executor;
                // The check and the acquire sit under one lock so concurrent first calls take only
                // one executor; the task itself is submitted after the lock is dropped.
                synchronized (this) {
                    executor = (Executor) this.delegate;
                    if (executor == null) {
                        executor = (Executor) ResourceUtils.acquire((SharedResource) ((ViewDelegate) this.handle).delegate);
                        Checks.checkNotNull(executor, "%s.getObject()");
                        this.delegate = executor;
                    }
                }
                executor.execute(runnable);
                return;
            }
            case 1:
                try {
                    ((Executor) this.delegate).execute(runnable);
                } catch (RejectedExecutionException e) {
                    ((FailureSink) this.handle).accept(e);
                }
                return;
            case 2:
                ((ExecutorService) this.handle).execute(runnable);
                return;
            case 3:
                // Runs the task on the calling thread when no permit is free or the pool rejects it.
                if (((Semaphore) this.handle).tryAcquire()) {
                    try {
                        AsyncTask.THREAD_POOL_EXECUTOR.execute(new TaskRunnable(this, runnable, (byte) 5));
                    } catch (RejectedExecutionException ignored) {
                        ((Semaphore) this.handle).release();
                        // A rejected submission falls back to running inline, so a task is never
                        // dropped in mode 3.
                        runnable.run();
                    }
                } else {
                    runnable.run();
                }
                return;
            default:
                try {
                    ((Executor) this.delegate).execute(runnable);
                } catch (RejectedExecutionException e) {
                    ((FailureHandler) this.handle).accept(e);
                }
                return;
        }
    }

    /**
     * Used for mode 1 and for any mode the other constructors don't set; the rejection branches
     * cast the byteSource handle to their failure type.
     */
    public ThrottledExecutor(Executor executor, ByteSource byteSource, byte mode) {
        this.mode = mode;
        this.delegate = executor;
        this.handle = byteSource;
    }
}

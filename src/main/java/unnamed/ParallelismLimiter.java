package unnamed;

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;

public final class ParallelismLimiter extends le3 implements xw3 {
    /**
     * Atomic updater over runningWorkers$volatile, which counts the workers currently draining the
     * queue.
     */
    public static final AtomicIntegerFieldUpdater RUNNING_WORKERS = AtomicIntegerFieldUpdater.newUpdater(ParallelismLimiter.class, "runningWorkers$volatile");
    public static final long RUNNING_WORKERS_OFFSET;
    // Accessed by name through the updater and the field offset above.
    private volatile int runningWorkers$volatile = 0;
    public final le3 dispatcher;
    public final xw3 delay;
    public final String name;
    public final ig7 queue = new ig7();
    public final Object workerAllocationLock = new Object();
    public final int parallelism;

    @Override
    public final void a(long time, dk1 continuation) {
        this.delay.a(time, continuation);
    }

    @Override
    public final fa4 d(long time, TimeoutTask2 timeoutTask2, ContextElementSet contextElementSet) {
        return this.delay.d(time, timeoutTask2, contextElementSet);
    }

    /**
     * The task is queued before the count check, so it is kept even when no new worker starts.
     * With parallelism 2 and two workers running, a running worker picks it up.
     */
    @Override
    public final void f(ContextElementSet contextElementSet, Runnable runnable) {
        this.queue.a(runnable);
        if (RUNNING_WORKERS.get(this) < this.parallelism) {
            synchronized (this.workerAllocationLock) {
                // Checked again under the lock so that concurrent callers cannot push the count
                // above parallelism.
                if (RUNNING_WORKERS.get(this) >= this.parallelism) {
                    return;
                }
                RUNNING_WORKERS.incrementAndGet(this);
            }
            runnable = drainQueue();
            // Null means the queue was drained elsewhere; drainQueue() has then already given back the
            // worker slot.
            if (runnable != null) {
                this.dispatcher.f(this, new DispatchRunnable7(this, runnable, false, (byte) 21));
            }
        }
    }

    /**
     * Returns the next queued task, or null after releasing the worker slot. The size check under
     * the lock catches a task queued between the poll and the decrement, so it is not stranded.
     */
    public final Runnable drainQueue() {
        while (true) {
            Runnable runnable = (Runnable) this.queue.d();
            if (runnable != null) {
                return runnable;
            }
            synchronized (this.workerAllocationLock) {
                RUNNING_WORKERS.decrementAndGet(this);
                if (this.queue.c() == 0) {
                    return null;
                }
                RUNNING_WORKERS.incrementAndGet(this);
            }
        }
    }

    public ParallelismLimiter(le3 coroutineDispatcher, int parallelism, String name) {
        this.dispatcher = coroutineDispatcher;
        this.parallelism = parallelism;
        this.name = name;
        // Delay calls go to the wrapped dispatcher when it implements xw3; otherwise they go to
        // tt3.a.
        xw3 delay = coroutineDispatcher instanceof xw3 ? (xw3) coroutineDispatcher : null;
        this.delay = delay == null ? tt3.a : delay;
    }

    @Override
    public final String toString() {
        String str = this.name;
        // Without a name, the text reads "<dispatcher>.limitedParallelism(4)" when parallelism is 4.
        if (str == null) {
            return this.dispatcher + ".limitedParallelism(" + this.parallelism + ')';
        }
        return str;
    }

    static {
        try {
            // Field offset of the counter; any failure during class initialization is rethrown
            // unchanged.
            RUNNING_WORKERS_OFFSET = UnsafeHolder.unsafe.objectFieldOffset(ParallelismLimiter.class.getDeclaredField("runningWorkers$volatile"));
        } catch (Throwable th) {
            throw rethrow$(th);
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}

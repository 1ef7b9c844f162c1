package unnamed;

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;

public final class u57 extends le3 implements xw3 {
    /**
     * Atomic updater over runningWorkers$volatile, which counts the workers currently draining the
     * queue.
     */
    public static final AtomicIntegerFieldUpdater r = AtomicIntegerFieldUpdater.newUpdater(u57.class, "runningWorkers$volatile");
    public static final long s;
    // Accessed by name through the updater and the field offset above.
    private volatile int runningWorkers$volatile = 0;
    public final le3 d;
    public final xw3 c;
    public final String f;
    public final ig7 h = new ig7();
    public final Object n = new Object();
    public final int e;

    @Override
    public final void a(long time, dk1 continuation) {
        this.c.a(time, continuation);
    }

    @Override
    public final fa4 d(long time, TimeoutTask2 timeoutTask2, ContextElementSet contextElementSet) {
        return this.c.d(time, timeoutTask2, contextElementSet);
    }

    /**
     * The task is queued before the count check, so it is kept even when no new worker starts.
     * With e = 2 and two workers running, a running worker picks it up.
     */
    @Override
    public final void f(ContextElementSet contextElementSet, Runnable runnable) {
        this.h.a(runnable);
        if (r.get(this) < this.e) {
            synchronized (this.n) {
                // Checked again under the lock so that concurrent callers cannot push the count
                // above e.
                if (r.get(this) >= this.e) {
                    return;
                }
                r.incrementAndGet(this);
            }
            runnable = k();
            // Null means the queue was drained elsewhere; k() has then already given back the
            // worker slot.
            if (runnable != null) {
                this.d.f(this, new DispatchRunnable7(this, runnable, false, (byte) 21));
            }
        }
    }

    /**
     * Returns the next queued task, or null after releasing the worker slot. The size check under
     * the lock catches a task queued between the poll and the decrement, so it is not stranded.
     */
    public final Runnable k() {
        while (true) {
            Runnable runnable = (Runnable) this.h.d();
            if (runnable != null) {
                return runnable;
            }
            synchronized (this.n) {
                r.decrementAndGet(this);
                if (this.h.c() == 0) {
                    return null;
                }
                r.incrementAndGet(this);
            }
        }
    }

    public u57(le3 coroutineDispatcher, int parallelism, String name) {
        this.d = coroutineDispatcher;
        this.e = parallelism;
        this.f = name;
        // Delay calls go to the wrapped dispatcher when it implements xw3; otherwise they go to
        // tt3.a.
        xw3 delay = coroutineDispatcher instanceof xw3 ? (xw3) coroutineDispatcher : null;
        this.c = delay == null ? tt3.a : delay;
    }

    @Override
    public final String toString() {
        String str = this.f;
        // Without a name, the text reads "<dispatcher>.limitedParallelism(4)" when e is 4.
        if (str == null) {
            return this.d + ".limitedParallelism(" + this.e + ')';
        }
        return str;
    }

    static {
        try {
            // Field offset of the counter; any failure during class initialization is rethrown
            // unchanged.
            s = UnsafeHolder.unsafe.objectFieldOffset(u57.class.getDeclaredField("runningWorkers$volatile"));
        } catch (Throwable th) {
            throw rethrow$(th);
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}

/*
 * Holds a lock object that waitForLock briefly acquires. The no-argument constructor creates its
 * own lock and a main-looper Handler whose callback is bound to this instance. getContext lazily
 * sets a shared field, synchronizes on a shared lock, then throws IllegalStateException.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

public final class ContextHolder {
    public static ContextHolder instance;

    public final Object lock;

    public ContextHolder() {
        lock = new Object();
        new Handler(Looper.getMainLooper(), new HandlerCallback(this, (byte) 0));
    }

    public ContextHolder(Object lock) {
        this.lock = lock;
    }

    public final void waitForLock() {
        // Acquiring and releasing the lock waits for any current holder.
        synchronized (lock) {
        }
    }

    public final Object getContext() {
        if (cjh.b == null) {
            cjh.b = new ContextException((byte) 5);
        }
        synchronized (cjh.a) {
        }
        throw new IllegalStateException("Must call PhenotypeContext.setContext() first");
    }
}

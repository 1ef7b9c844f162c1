/*
 * The constructor used decides what run does. The name-only constructor builds a watchdog loop: it
 * waits under TimeoutWatchdog's shared lock for an expired entry, then calls timedOut on that
 * entry after releasing the lock. The loop ends when the awaited entry is the current head. The
 * thread-group constructor builds an idle thread at lowest priority that waits on itself until it
 * is interrupted.
 */
package unnamed;

import java.util.concurrent.locks.ReentrantLock;

public final class LooperThread extends Thread {
    public final byte switching_field;

    public LooperThread(ThreadGroup threadGroup, String name) {
        super(threadGroup, name);
        this.switching_field = 1;
    }

    public LooperThread(String name) {
        super(name);
        this.switching_field = 0;
    }

    @Override
    public final void run() {
        switch (this.switching_field) {
            case 0:
                while (true) {
                    // Interrupts are swallowed and the loop retries, so this thread ends only
                    // through the head check.
                    try {
                        ReentrantLock reentrantLock = TimeoutWatchdog.lock;
                        reentrantLock.lock();
                        TimeoutWatchdog expired;
                        try {
                            expired = WatchdogQueue.awaitTimeout();
                            // head is cleared while the lock is still held, before the thread
                            // exits.
                            if (expired == TimeoutWatchdog.head) {
                                TimeoutWatchdog.head = null;
                                return;
                            }
                        } finally {
                            reentrantLock.unlock();
                        }
                        // timedOut runs after the lock is released, so the callback does not hold
                        // the shared lock; a null result just loops again.
                        if (expired != null) {
                            expired.timedOut();
                        }
                    } catch (InterruptedException unused) {
                    }
                }
            default:
                // Idle low-priority thread that only waits until interrupted.
                android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_LOWEST);
                synchronized (this) {
                    while (true) {
                        try {
                            wait();
                        } catch (InterruptedException e) {
                            return;
                        }
                    }
                }
        }
    }
}

/*
 * Runs posted Runnables in order on one thread that the constructor starts. run builds a Looper
 * and Handler, and a one-shot latch makes each post or cancel wait until that Handler exists.
 */
package org.telegram.messenger;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.CountDownLatch;

/** A named worker thread with its own looper; work is posted to it as Runnables. */
public class DispatchQueue extends Thread {

    private volatile Handler handler;
    private final CountDownLatch syncLatch = new CountDownLatch(1);

    public DispatchQueue(String threadName) {
        setName(threadName);
        start();
    }

    public boolean postRunnable(Runnable runnable) {
        return postRunnable(runnable, 0);
    }

    public boolean postRunnable(Runnable runnable, long delay) {
        try {
            // Blocks the caller until run has created the handler; after that the latch stays open
            // and returns at once.
            syncLatch.await();
        } catch (Exception e) {
            FileLog.e(e);
        }
        // A zero or negative delay queues the Runnable to run as soon as possible.
        if (delay <= 0) {
            return handler.post(runnable);
        }
        return handler.postDelayed(runnable, delay);
    }

    public boolean post(Runnable runnable) {
        return postRunnable(runnable);
    }

    public void cancelRunnable(Runnable runnable) {
        try {
            syncLatch.await();
            handler.removeCallbacks(runnable);
        } catch (Exception e) {
            FileLog.e(e);
        }
    }

    @Override
    public void run() {
        Looper.prepare();
        handler = new Handler(Looper.myLooper());
        syncLatch.countDown();
        Looper.loop();
    }
}

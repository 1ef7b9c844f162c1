/*
 * Holds listener calls in a list until drainQueue runs, then passes them straight to the delegate,
 * so calls made before that point reach it in their original order. runOrQueue is the single gate:
 * each interface method wraps its call in a task that either joins pending or runs at once. The
 * listener constructor starts not ready with an empty list, while the other constructor starts
 * ready, so its calls run immediately.
 */
package unnamed;

import io.grpc.Status;

import java.util.ArrayList;
import java.util.concurrent.ScheduledExecutorService;

public final class DeferredCallbackQueue implements ListenerInterface {
    public final Object delegate;
    public Object pending;
    /**
     * Volatile so attachDelegate and cancel can read it without the lock; after construction it is
     * set true only inside drainQueue's locked block.
     */
    public volatile boolean ready;

    public DeferredCallbackQueue(ClientFactory clientFactory, ScheduledExecutorService scheduledExecutorService, NamedFuture namedFuture) {
        this.ready = true;
        this.delegate = clientFactory;
        this.pending = scheduledExecutorService;
    }

    public DeferredCallbackQueue(ListenerInterface listenerInterface) {
        this.pending = new ArrayList<>();
        this.delegate = listenerInterface;
    }

    public final void runOrQueue(Runnable runnable) {
        // The check and the add share the lock with drainQueue's swap, so no task can be added
        // after the final empty check and then be left unrun.
        synchronized (this) {
            if (!this.ready) {
                ((ArrayList) this.pending).add(runnable);
                return;
            }
        }
        // Run outside the lock once the queue has been drained
        runnable.run();
    }

    /**
     * Call once, while pending still holds the list; on return pending is null and ready is true.
     * Each pass swaps the queued list for an empty one under the lock and runs the taken tasks
     * unlocked, so tasks queued during those runs land in the fresh list and run on the next pass.
     * ready flips only when a pass finds nothing left, which keeps later calls behind earlier
     * ones.
     */
    public final void drainQueue() {
        ArrayList arrayList = new ArrayList();
        while (true) {
            synchronized (this) {
                if (((ArrayList) this.pending).isEmpty()) {
                    this.pending = null;
                    this.ready = true;
                    return;
                }
                ArrayList arrayList2 = (ArrayList) this.pending;
                this.pending = arrayList;
                arrayList = arrayList2;
            }
            int size = arrayList.size();
            int i = 0;
            while (i < size) {
                Object obj = arrayList.get(i);
                i++;
                ((Runnable) obj).run();
            }
            // Cleared so it can serve as the empty list in the next swap.
            arrayList.clear();
        }
    }

    @Override
    public final void requestResult(ResultCallback resultCallback) {
        runOrQueue(new DispatchTask(this, resultCallback, false, (byte) 16));
    }

    @Override
    public final void attachDelegate(TypedDelegate typedDelegate) {
        // Fast path without the lock once draining is done; a stale false only routes the call
        // through runOrQueue, which checks again under the lock.
        if (this.ready) {
            ((ListenerInterface) this.delegate).attachDelegate(typedDelegate);
        } else {
            runOrQueue(new DispatchRunnable7(this, typedDelegate, false, (byte) 14));
        }
    }

    @Override
    public final void resolve(Status resolutionStatus, DeliveryStatus deliveryStatus, ResultCallback resultCallback) {
        runOrQueue(new StatusTask(this, resolutionStatus, deliveryStatus, resultCallback, (byte) 2));
    }

    @Override
    public final void cancel() {
        if (this.ready) {
            ((ListenerInterface) this.delegate).cancel();
        } else {
            runOrQueue(new FrameUpdateTask(this, (byte) 2));
        }
    }
}

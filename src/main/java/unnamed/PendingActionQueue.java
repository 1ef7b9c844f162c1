/*
 * Holds runnables keyed by UUID in insertion order and runs them last-in first-out; each enqueue
 * and each real dispatch then posts a TaskRunner3 with code 5 to the UI thread.
 */
package unnamed;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.UUID;

import org.telegram.messenger.AndroidUtilities;

public final class PendingActionQueue {
    public final HashMap callbacks;
    public final ArrayList order;
    public PendingActionHost host;

    public PendingActionQueue() {
        callbacks = new HashMap();
        order = new ArrayList();
    }

    public final boolean hasPending() {
        return !order.isEmpty();
    }

    public final void enqueue(final UUID uuid, final Runnable runnable) {
        callbacks.put(uuid, runnable);
        order.add(uuid);
        AndroidUtilities.runOnUIThread(new TaskRunner3(this, (byte)5));
    }

    public final void dispatchLast() {
        // On an empty queue this returns at once, and no UI-thread task is posted.
        if (order.size() == 0) {
            return;
        }
        final ArrayList order = this.order;
        final UUID uuid = (UUID) order.get(order.size() - 1);
        final Runnable runnable = (Runnable) callbacks.get(uuid);
        // The entry is removed from both collections before the runnable runs, so a runnable that
        // enqueues again sees the queue without itself.
        callbacks.remove(uuid);
        order.remove(order.size() - 1);
        runnable.run();
        AndroidUtilities.runOnUIThread(new TaskRunner3(this, (byte)5));
    }
}

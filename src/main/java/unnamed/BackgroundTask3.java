/*
 * Defers work from the caller to the UI thread and then to the background queue. Mode 0 reposts
 * itself as mode 1 on the UI thread. Any other mode clears the owner's pending task, snapshots its
 * store entries and hands them to a DispatchTask7 on Utilities.backgroundQueue.
 */
package unnamed;

import java.util.ArrayList;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.Utilities;

public final class BackgroundTask3 implements Runnable {
    public final byte mode;
    public final Dispatcher2 owner;
    public final String key;

    public BackgroundTask3(Dispatcher2 subscription, String chatData, byte mode) {
        this.mode = mode;
        this.owner = subscription;
        this.key = chatData;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            default:
                Dispatcher2 subscription = this.owner;
                String chatData = this.key;
                subscription.pendingTask = null;
                // The entries are copied into a new list on the UI thread, so later changes to the
                // store do not reach the list the background task works on.
                ArrayList topicList = new ArrayList<>(subscription.store.entries);
                Utilities.backgroundQueue.post(new DispatchTask7(subscription, chatData, topicList, (byte) 17));
                return;
            case 0:
                Dispatcher2 subscription0 = this.owner;
                String chatData0 = this.key;
                // getClass() throws NullPointerException here if the owner is null, before
                // anything is posted.
                subscription0.getClass();
                BackgroundTask3 nextRunnable = new BackgroundTask3(subscription0, chatData0, (byte) 1);
                AndroidUtilities.runOnUIThread(nextRunnable);
                return;
        }
    }
}

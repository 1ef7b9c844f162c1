/*
 * Runs one of several actions on a shared ChatContext, chosen by the byte kind. Kind 0 marks the
 * startup state as started, not finished and not failed, then posts a kind 2 instance to the UI
 * thread to start the loader. Kind 1 empties the context's three message lists and refreshes the
 * adapter. Kind 3 reloads the context. Any other kind moves the context's deferred task to the
 * back of the NotificationCenter queue.
 */
package unnamed;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.concurrent.CountDownLatch;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.NotificationCenter;

public final class DeferredActionTask3 implements Runnable {

    public final byte kind;
    public final ChatContext owner;

    public DeferredActionTask3(ChatContext owner, byte kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0: {
                HashSet pending = StartupState.pending;
                LatchHolder startupGate = AppServices.getInstance().startupGate;
                // The gate latch is created only when absent, so an existing latch, and any thread
                // waiting on it, is kept rather than replaced.
                if ((CountDownLatch) startupGate.latch == null) {
                    startupGate.latch = new CountDownLatch(1);
                }
                StartupState.started = true;
                StartupState.finished = false;
                StartupState.failed = false;
                // The loader starts in a separate UI-thread step posted with zero delay, so it
                // runs only after the startup flags above are set.
                AndroidUtilities.runOnUIThread(new DeferredActionTask3(owner, (byte) 2), 0L);
                break;
            }
            case 1:
                // Each list is null-checked on its own, so a missing list does not stop the others
                // from being cleared before refresh(true).
                ArrayList arraylist = owner.messages;
                if (arraylist != null) {
                    arraylist.clear();
                }

                arraylist = owner.pendingMessages;
                if (arraylist != null) {
                    arraylist.clear();
                }

                arraylist = owner.cachedMessages;
                if (arraylist != null) {
                    arraylist.clear();
                }
                owner.adapter.refresh(true);
                break;
            case 2:
                owner.loader.start();
                break;
            case 3:
                owner.reload(true, true, true);
                break;
            // This branch handles every kind other than 0 to 3. Removing the task before posting
            // it again keeps it from sitting in the queue twice.
            default:
                // move the deferred task to the end of the queue
                NotificationCenter center = NotificationCenter.getInstance();
                DeferredActionTask3 deferredTask = owner.deferredTask;
                center.queue.remove(deferredTask);
                NotificationCenter.getInstance().post(deferredTask);
        }
    }
}

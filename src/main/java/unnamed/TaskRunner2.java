/*
 * Posts its PendingTask to the UI thread when given a Uri.
 */
package unnamed;

import android.net.Uri;

import org.telegram.messenger.AndroidUtilities;

public final class TaskRunner2 implements Acceptor {
    public final byte type;
    public final PendingTask task;


    public TaskRunner2(PendingTask task2, byte b) {
        this.type = b;
        this.task = task2;
    }

    @Override
    public final void accept(Object obj) {
        PendingTask pendingTask = this.task;
        // The argument is cast to Uri but not used afterwards, so the Uri's value never affects
        // the outcome.
        Uri uri = (Uri) obj;
        // All three branches post the same task, so the type byte does not change the behaviour.
        switch (this.type) {
            case 1:
                AndroidUtilities.runOnUIThread(pendingTask);
                return;
            case 2:
                AndroidUtilities.runOnUIThread(pendingTask);
                return;
            default:
                AndroidUtilities.runOnUIThread(pendingTask);
                return;
        }
    }
}

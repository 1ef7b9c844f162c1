/*
 * Records a two-value range for a download request, then announces it on the UI thread. Mode 0
 * stores the pair in the owner's shared ranges map under the request key and schedules a mode 1
 * copy through runOnUIThread. Mode 1 posts notification 142 for the request's account, with the
 * key and both values.
 */
package unnamed;

import java.util.concurrent.ConcurrentHashMap;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.NotificationCenter;

public final class StoreRangeTask implements Runnable {
    public final byte mode;
    public final FileDownloadTask owner;
    public final long firstValue;
    public final long secondValue;

    public StoreRangeTask(final FileDownloadTask owner, long firstValue, long secondValue, byte mode) {
        this.mode = mode;
        this.owner = owner;
        this.firstValue = firstValue;
        this.secondValue = secondValue;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                FileDownloadTask owner = this.owner;
                ConcurrentHashMap ranges = owner.owner.ranges;
                // The map is written before the UI-thread task is queued, and a later range for
                // the same key replaces this one; ConcurrentHashMap rejects a null key.
                ranges.put(owner.request.key, new long[]{this.firstValue, this.secondValue});
                AndroidUtilities.runOnUIThread(new StoreRangeTask(owner, firstValue, secondValue, (byte) 1));
                break;

            default:
                ChatItem item = this.owner.request;
                NotificationCenter nc = NotificationCenter.getInstance(item.currentAccount);
                int notificationId = NotificationCenter.rangeUpdated;
                nc.postNotification(142, item.key, this.firstValue, this.secondValue);
        }
    }
}

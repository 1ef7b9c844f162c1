/*
 * Receives the result of a MediaQueueManager fetch. type 0 handles a fetch of queue item ids, and
 * any other type handles a fetch of queue items. Both branches log a nonzero status code as a
 * warning and clear the matching pending field on the owner. If actions are still queued, both
 * reschedule the owner's updateTask on its handler 500 ms later.
 */
package unnamed;

import android.os.Handler;
import android.util.Log;

import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;

public final class QueueFetchCallback implements ResultCallback {
    public final byte type;
    public final MediaQueueManager owner;

    public QueueFetchCallback(MediaQueueManager mediaQueueManager, byte type) {
        this.type = type;
        this.owner = mediaQueueManager;
    }

    public final void onResult(Result pendingResult) {
        Status status;
        TaggedLogger taggedLogger;
        String format;
        Result fetchResult = pendingResult;
        switch (this.type) {
            case 0:
                status = fetchResult.getStatus();
                int i2 = status.getStatusCode();
                // Status code 0 means success; any other code is logged with its message.
                if (i2 != 0) {
                    taggedLogger = this.owner.log;
                    format = BundleUtils.buildMessage("Error fetching queue item ids, statusCode=", i2, ", statusMessage=", status.getStatusMessage());
                    Log.w(taggedLogger.tag, taggedLogger.formatMessage(format, new Object[0]));
                }
                MediaQueueManager mediaQueueManager = this.owner;
                // Cleared so that a later update can start a new id fetch.
                mediaQueueManager.pendingLoad = null;
                if (!mediaQueueManager.pendingActions.isEmpty()) {
                    Handler handler = mediaQueueManager.handler;
                    // Removing any earlier post first leaves a single updateTask pending, at 500
                    // ms from now.
                    handler.removeCallbacks(mediaQueueManager.updateTask);
                    handler.postDelayed(mediaQueueManager.updateTask, 500L);
                    return;
                }
                return;
            default:
                status = fetchResult.getStatus();
                int i4 = status.getStatusCode();
                if (i4 != 0) {
                    taggedLogger = this.owner.log;
                    format = BundleUtils.buildMessage("Error fetching queue items, statusCode=", i4, ", statusMessage=", status.getStatusMessage());
                    Log.w(taggedLogger.tag, taggedLogger.formatMessage(format, new Object[0]));
                }
                MediaQueueManager mediaQueueManager2 = this.owner;
                // Cleared so that a later update can start a new item fetch.
                mediaQueueManager2.pendingFetch = null;
                if (!mediaQueueManager2.pendingActions.isEmpty()) {
                    Handler handler2 = mediaQueueManager2.handler;
                    handler2.removeCallbacks(mediaQueueManager2.updateTask);
                    handler2.postDelayed(mediaQueueManager2.updateTask, 500L);
                    return;
                }
                return;
        }
    }
}

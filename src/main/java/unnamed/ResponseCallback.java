/*
 * Request callback that hands each response back to the UI thread by posting a ResponseTask that
 * carries the owner, request id, response, error and both notify flags.
 */
package unnamed;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.tgnet.RequestDelegate;
import org.telegram.tgnet.TLObject;
import org.telegram.tgnet.TLRPC;

public final class ResponseCallback implements RequestDelegate {
    public final byte mode;

    public final int requestId;
    public final ContentSource owner;

    public final boolean notifyFirst;
    public final boolean notifySecond;

    public ResponseCallback(ContentSource owner, int requestId, boolean notifyFirst, boolean notifySecond, byte mode) {
        this.mode = mode;

        this.owner = owner;
        this.requestId = requestId;

        this.notifyFirst = notifyFirst;
        this.notifySecond = notifySecond;
    }

    @Override
    public void run(TLObject response, TLRPC.TL_error error) {
        // The mode is swapped on the way: mode 0 posts a task with mode 1, and any other mode
        // posts a task with mode 0.
        switch (mode) {
            case 0: {
                AndroidUtilities.runOnUIThread(new ResponseTask(owner, response, requestId, error, notifyFirst, notifySecond, (byte) 1));
                break;
            }
            default: {
                AndroidUtilities.runOnUIThread(new ResponseTask(owner, response, requestId, error, notifyFirst, notifySecond, (byte) 0));
            }
        }
    }
}

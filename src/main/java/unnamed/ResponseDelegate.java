/*
 * Handles a network response in a way chosen by the byte kind given at construction. Kind 0 and
 * any kind outside 0 to 2 post an UpdateTask to the UI thread, marked 0 or 1 respectively. Kinds 1
 * and 2 act on the calling thread, passing a non-null response to the account's MessagesController
 * as updates. The error argument is not read in any branch.
 */
package unnamed;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.MessagesController;
import org.telegram.tgnet.RequestDelegate;
import org.telegram.tgnet.TLObject;
import org.telegram.tgnet.TLRPC;

// RequestDelegate whose handling of a TL response is selected by its kind.
public final class ResponseDelegate implements RequestDelegate {

    public final byte kind;
    public final ChatInfo info;

    public ResponseDelegate(ChatInfo info, byte kind) {
        this.kind = kind;
        this.info = info;
    }

    @Override
    public final void run(final TLObject response, final TLRPC.TL_error error) {
        byte kind = this.kind;
        ChatInfo info = this.info;
        switch (kind) {
            case 0: {
                // The response goes to the UI thread as is, null included.
                AndroidUtilities.runOnUIThread(new UpdateTask(info, response, (byte) 0));
                break;
            }
            case 1: {
                if (response != null) {
                    // A non-null response that is not a TLRPC.Updates throws ClassCastException
                    // here.
                    TLRPC.Updates updates = (TLRPC.Updates) response;
                    MessagesController.getInstance(info.parent.currentAccount).processUpdates(updates, false);
                }
                break;
            }
            case 2: {
                if (response != null) {
                    TLRPC.Updates updates = (TLRPC.Updates) response;
                    MessagesController.getInstance(info.parent.currentAccount).processUpdates(updates, false);
                }
                break;
            }
            // Covers every other byte value, negatives included.
            default: {
                AndroidUtilities.runOnUIThread(new UpdateTask(info, response, (byte) 1));
                break;
            }
        }
    }
}

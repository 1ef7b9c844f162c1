/*
 * Handles the response to a request that returns updates: the updates are applied through the
 * controller, a members refresh is scheduled for non-channel chats when asked, and the completion
 * callback is posted to the UI thread. On any error nothing runs, including onComplete.
 */
package unnamed;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.MessagesController;
import org.telegram.tgnet.RequestDelegate;
import org.telegram.tgnet.TLObject;
import org.telegram.tgnet.TLRPC;

public final class UpdatesRequestDelegate implements RequestDelegate {

    public UpdatesRequestDelegate(MessagesController controller, boolean toUpdateMembers, boolean channel, long dialogId, Runnable onComplete) {
        this.controller = controller;
        this.toUpdateMembers = toUpdateMembers;
        this.channel = channel;
        this.dialogId = dialogId;
        this.onComplete = onComplete;
    }

    public final MessagesController controller;
    public final boolean toUpdateMembers;
    public final boolean channel;
    public final long dialogId;
    public final Runnable onComplete;

    @Override
    public final void run(TLObject response, TLRPC.TL_error error) {
        if (error == null) {
            MessagesController controller = this.controller;
            controller.processUpdates(((TLRPC.Updates) response), false);
            if (toUpdateMembers && !channel) {
                // The AccountTask runs on the UI thread 1000 ms later, after the updates above
                // have been processed.
                AndroidUtilities.runOnUIThread(new AccountTask(controller, dialogId, (byte) 17), 1000);
            }
            if (onComplete != null) {
                AndroidUtilities.runOnUIThread(onComplete);
            }
        }
    }
}

/*
 * Request callback that passes a successful TLRPC.Updates response to the account's
 * MessagesController. Mode 0 processes it as it is. Any other mode first clears updateUnreadState
 * on every message-reactions update. A response with an error is ignored in both cases.
 */
package unnamed;

import org.telegram.tgnet.RequestDelegate;
import org.telegram.tgnet.TLObject;
import org.telegram.tgnet.TLRPC;
import org.telegram.tgnet.tl.TL_update;

public final class UpdatesResponseHandler implements RequestDelegate {

    public final byte mode;

    public final UpdateContext updateContext;

    public UpdatesResponseHandler(UpdateContext updateContext, byte mode) {
        this.mode = mode;
        this.updateContext = updateContext;
    }

    @Override
    public final void run(TLObject response, TLRPC.TL_error error) {
        byte mode = this.mode;
        UpdateContext updateContext = this.updateContext;
        switch (mode) {
            case 0:
                // A non-null error skips processing, and nothing is reported.
                if (error == null) {
                    updateContext.accountInstance.getMessagesController().processUpdates((TLRPC.Updates) response, false);
                    break;
                }
                break;
            default:
                if (error == null) {
                    TLRPC.Updates updates = (TLRPC.Updates) response;
                    // Reaction updates are applied without touching the unread state
                    for (int i = 0; i < updates.updates.size(); i++) {
                        TLRPC.Update update = updates.updates.get(i);
                        if (update instanceof TL_update.TL_updateMessageReactions) {
                            ((TL_update.TL_updateMessageReactions) update).updateUnreadState = false;
                        }
                    }
                    updateContext.accountInstance.getMessagesController().processUpdates(updates, false);
                    break;
                }
                break;
        }
    }
}

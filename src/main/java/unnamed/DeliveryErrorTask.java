/*
 * Runnable that reports a failed send of one message to a MessagesController, always passing the
 * error's text to onSendError first. Action 0 then posts notification 337 with the message id on
 * that controller account's NotificationCenter. Any other action instead removes the id from the
 * controller's pendingIds.
 */
package unnamed;

import org.telegram.messenger.MessagesController;
import org.telegram.messenger.NotificationCenter;
import org.telegram.tgnet.TLRPC;

public final class DeliveryErrorTask implements Runnable {

    public final long messageId;
    public final byte action;
    public final TLRPC.TL_error error;
    public final MessagesController owner;

    public DeliveryErrorTask(MessagesController owner, TLRPC.TL_error error, long messageId, byte action) {
        this.action = action;
        this.owner = owner;
        this.error = error;
        this.messageId = messageId;
    }

    @Override
    public final void run() {
        byte action = this.action;
        long messageId = this.messageId;
        TLRPC.TL_error error = this.error;
        MessagesController owner = this.owner;
        switch (action) {
        case 0:
            {
                owner.onSendError(messageId, error.text);
                NotificationCenter center = NotificationCenter.getInstance(owner.currentAccount);
                int eventId = NotificationCenter.sendErrorEvent;
                center.postNotification(337, messageId);
                break;
            }
        default:
            owner.onSendError(messageId, error.text);
            // Removal comes after onSendError, so the id is still in pendingIds while the error is
            // being handled.
            owner.pendingIds.remove(messageId);
            break;
        }
    }
}

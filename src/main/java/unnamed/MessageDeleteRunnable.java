/*
 * Does one of three message-removal jobs for a MessagesController. All three constructors take the
 * same values, and only their parameter order picks the mode: peer, message, list gives mode 2;
 * peer, list, message gives mode 0; list, peer, message gives mode 1. Modes 0 and 1 delete the
 * listed messages through storage and then update dialogs. Mode 2 clears a range in the history
 * tracker and in storage, then posts a notification.
 */
package unnamed;

import java.util.ArrayList;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.MessagesController;
import org.telegram.messenger.NotificationCenter;

public final class MessageDeleteRunnable implements Runnable {
    public final byte mode;
    public final MessagesController owner;
    public final long peerId;
    public final long messageId;
    public final ArrayList messageIds;

    public MessageDeleteRunnable(MessagesController owner, long peerId, long messageId, ArrayList messageIds) {
        this.mode = 2;
        this.owner = owner;
        this.peerId = peerId;
        this.messageId = messageId;
        this.messageIds = messageIds;
    }

    public MessageDeleteRunnable(MessagesController owner, long peerId, ArrayList messageIds, long messageId) {
        this.mode = 0;
        this.owner = owner;
        this.peerId = peerId;
        this.messageIds = messageIds;
        this.messageId = messageId;
    }

    public MessageDeleteRunnable(MessagesController owner, ArrayList messageIds, long peerId, long messageId) {
        this.mode = 1;
        this.owner = owner;
        this.messageIds = messageIds;
        this.peerId = peerId;
        this.messageId = messageId;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0: {
                AccountHolder accountHolder = this.owner;
                // The long messageId is narrowed to int here, keeping only its low 32 bits. The
                // list returned by the delete feeds the dialog update below, so these two calls
                // must stay in this order.
                ArrayList arrayList = accountHolder.getMessagesStorage().deleteMessages(this.peerId, this.messageIds, false, true, 5, (int) this.messageId);
                accountHolder.getMessagesStorage().updateDialogsAfterDeletion(this.peerId, -this.peerId, this.messageIds, arrayList);
                return;
            }
            case 1:
                // The UI-thread runnable is queued before any storage call runs. Storage then
                // marks the messages deleted, deletes them, and passes the returned list to the
                // dialog update.
                AndroidUtilities.runOnUIThread(new DeletedMessagesRunnable(this.owner, this.messageIds, this.peerId, (byte) 1));
                this.owner.getMessagesStorage().markMessagesDeleted(this.messageIds, this.messageId);
                ArrayList arrayList = this.owner.getMessagesStorage().deleteMessages(this.messageId, this.messageIds, false, true, 0, 0);
                this.owner.getMessagesStorage().updateDialogsAfterDeletion(this.messageId, this.peerId, this.messageIds, arrayList);
                return;
            // Any mode other than 0 or 1 lands here, and with these constructors that means mode
            // 2.
            default: {
                AccountHolder accountHolder1 = this.owner;
                HistoryRangeTracker tracker = this.owner.getMessagesController().historyTracker;
                long peerId = this.peerId;
                long messageId = this.messageId;
                // The in-memory tracker is cleared first, then storage, both with the same
                // arguments.
                tracker.clearRange(0, peerId, messageId, false);
                accountHolder1.getMessagesStorage().clearRangeInStorage(0, peerId, messageId, false);
                NotificationCenter notificationcenter = this.owner.getNotificationCenter();
                int eventId = NotificationCenter.messagesClearedEvent;
                // The event is posted with the literal id 306 and the arguments peerId, messageId,
                // 0 and the id list.
                notificationcenter.postEvent(306, this.peerId, this.messageId, 0, this.messageIds);
                return;
            }
        }
    }
}

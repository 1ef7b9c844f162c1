/*
 * Writes a sent message into local storage, then queues follow-up work on the UI thread. It picks
 * a storage type, marks the sent message by its random id, and stores the ids list under that
 * type. When MessageObject.needsRemoval reports true, it also deletes the sent message from
 * storage, updates dialogs and queues a DeleteMessagesTask. In every case it then queues a
 * SendMessageTask3 carrying the sent message, the source message, taskId, count, delay and flags.
 */
package unnamed;

import java.util.ArrayList;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.MessageObject;
import org.telegram.messenger.MessagesStorage;
import org.telegram.messenger.SendMessagesHelper;
import org.telegram.tgnet.TLRPC;

public final class MessageUpdateTask implements Runnable {
    public final SendMessagesHelper account;
    public final int flags;
    public final TLRPC.Message message;
    public final TLRPC.Message sentMessage;

    public final TLRPC.Peer peer;

    public final int count;

    public final ArrayList ids;

    public final long taskId;

    public final int delay;

    public MessageUpdateTask(SendMessagesHelper accountContext, int type, TLRPC.Message message, TLRPC.Message sentMessage, TLRPC.Peer peer, int count, ArrayList messageData, long taskId, int requestId) {
        this.account = accountContext;
        this.flags = type;
        this.message = message;
        this.sentMessage = sentMessage;
        this.peer = peer;
        this.count = count;
        this.ids = messageData;
        this.taskId = taskId;
        this.delay = requestId;
    }

    @Override
    public final void run() {

        // Quick-reply messages take type 9. A message with a shortcut id or shortcut object takes
        // type 5. Otherwise the type is 1 when flags is nonzero and 0 when it is zero. Example:
        // flags 2, not a quick reply, shortcut id 0 and shortcut null gives 1; the same message
        // with shortcut id 7 gives 5.
        int type = this.flags;
        boolean isQuick2 = type != 0;
        int messageType = isQuick2 ? 1 : 0;
        TLRPC.Message sourceMessage = this.message;
        if (MessageObject.isQuickReply(sourceMessage)) {
            messageType = 9;
        } else if (sourceMessage.quick_reply_shortcut_id != 0 || sourceMessage.quick_reply_shortcut != null) {
            messageType = 5;
        }
        SendMessagesHelper accountContext = this.account;
        // markSent receives 1 or 0 from flags alone, not the computed message type. The dialog id
        // here comes from this.peer.
        accountContext.getMessagesStorage()
                .markSent(
                        this.sentMessage.random_id,
                        MessageObject.getPeerId(this.peer),
                        this.count,
                        this.sentMessage.id,
                        0,
                        isQuick2 ? 1 : 0,
                        sourceMessage.quick_reply_shortcut_id
                );
        MessagesStorage messagesStorage = accountContext.getMessagesStorage();
        ArrayList messageData = this.ids;
        long shortcutId = sourceMessage.quick_reply_shortcut_id;

        // Stores the ids list under the chosen message type and the source message's shortcut id.
        messagesStorage.putMessages(messageData, true, false, false, 0, false, messageType, shortcutId);
        SendMessagesHelper callbackAccount = accountContext;
        if (MessageObject.needsRemoval(this.sentMessage)) {
            // Here the dialog id comes from the sent message's own peer_id, not from this.peer.
            long dialogId = MessageObject.getPeerId(this.sentMessage.peer_id);

            TLRPC.Message message = this.sentMessage;
            ArrayList messageIds = new ArrayList(1);
            messageIds.add(Integer.valueOf(message.id));

            accountContext.getMessagesStorage().deleteMessagesByIds(dialogId, messageIds, false, false, messageType, (int) MessageObject.computeFlags(accountContext.currentAccount, message, 0));
            accountContext.getMessagesStorage().updateDialogs(dialogId, -dialogId, messageIds, null);

            // callbackAccount is reassigned to the helper it already holds, so SendMessageTask3
            // receives the same helper whether or not this branch runs.
            AndroidUtilities.runOnUIThread(new DeleteMessagesTask(callbackAccount = accountContext, dialogId, messageIds, (byte) 2));
        }

        // When removal happened, this task is queued after the DeleteMessagesTask.
        AndroidUtilities.runOnUIThread(
                new SendMessageTask3(
                        callbackAccount,
                        this.sentMessage,
                        this.taskId,
                        this.count,
                        sourceMessage,
                        this.delay,
                        this.flags
                )
        );

    }

}

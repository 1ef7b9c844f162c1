/*
 * Handles the reply to a channel difference request. On success it indexes the returned users by
 * id, finds the chat whose id matches channelId, and moves every message-id update out of
 * other_updates into its own list. It then stores users and chats, posts a UI update, and queues a
 * DifferenceProcessor on the storage queue with all of this. On error it posts a delivery error
 * task to the UI thread, drops the channel's pending request and, for a non-zero dialogId, removes
 * the pending storage task. When both object and error are null nothing happens.
 */
package unnamed;

import androidx.collection.LongSparseArray;

import java.util.ArrayList;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.MessagesController;
import org.telegram.tgnet.RequestDelegate;
import org.telegram.tgnet.TLObject;
import org.telegram.tgnet.TLRPC;
import org.telegram.tgnet.tl.TL_update;

public final class ChannelDifferenceDelegate implements RequestDelegate {
    public final MessagesController controller;
    public final long channelId;
    public final int requestType;
    public final long dialogId;

    public ChannelDifferenceDelegate(MessagesController accountController, long channelId, int requestType, long dialogId) {
        this.controller = accountController;
        this.channelId = channelId;
        this.requestType = requestType;
        this.dialogId = dialogId;
    }

    @Override
    public final void run(TLObject object, final TLRPC.TL_error error) {
        final MessagesController accountController = this.controller;
        final long channelId = this.channelId;
        final long dialogId = this.dialogId;
        if (object != null) {
            final TLRPC.updates_ChannelDifference difference = (TLRPC.updates_ChannelDifference) object;
            // If two users share an id, the later one overwrites the earlier entry.
            final LongSparseArray map = new LongSparseArray();
            for (int i = 0; i < difference.users.size(); i++) {
                final TLRPC.User user = difference.users.get(i);
                map.put(user.id, user);
            }
            TLRPC.Chat channelChat = null;
            // This is a linear search that stops at the first match. channelChat stays null when
            // the reply holds no chat with this id, and the processor receives that null.
            int i = 0;
            while (true) {
                if (i >= difference.chats.size()) {
                    break;
                }
                final TLRPC.Chat chat = difference.chats.get(i);
                if (chat.id == channelId) {
                    channelChat = chat;
                    break;
                }
                i++;
            }
            ArrayList<TL_update.TL_updateMessageID> messageIdUpdates = new ArrayList<>();
            if (!difference.other_updates.isEmpty()) {
                for (int i2 = 0; i2 < difference.other_updates.size(); i2++) {
                    final TLRPC.Update update = difference.other_updates.get(i2);
                    if (update instanceof TL_update.TL_updateMessageID) {
                        messageIdUpdates.add((TL_update.TL_updateMessageID) update);
                        // The list is changed in place, so i2 is stepped back to revisit the slot
                        // the next element slid into. For example, with [A, M1, M2, B], removing
                        // M1 at index 1 moves M2 to index 1, and the decrement makes the loop
                        // check index 1 again, so M2 is not skipped.
                        difference.other_updates.remove(i2);
                        i2--;
                    }
                }
            }
            accountController.getMessagesStorage().putUsersAndChats(difference.users, difference.chats, true, true);
            AndroidUtilities.runOnUIThread(new UpdateRunnable(accountController, difference, (byte) 24));
            // The processor receives other_updates with the message-id updates already removed,
            // plus the separate list of those updates and the user map.
            accountController.getMessagesStorage().storageQueue.postRunnable(new DifferenceProcessor(accountController, messageIdUpdates, channelId, difference, channelChat, map, this.requestType, dialogId));
            return;
        }
        if (error != null) {
            AndroidUtilities.runOnUIThread(new DeliveryErrorTask(accountController, error, channelId, (byte) 0));
            // The request is forgotten only on an actual error, which leaves room for a later
            // request for the same channel.
            accountController.pendingChannelRequests.remove(channelId);
            if (dialogId != 0) {
                accountController.getMessagesStorage().removePendingTask(dialogId);
            }
        }
    }
}

/*
 * Loads, for one account, the message a user's full profile names in their personal channel, or
 * the album around it, and runs waiting callbacks once the result settles. updatePersonalChannel
 * posts PersonalChannelLoadTask to the storage queue; buildMessageGroup picks the group from local
 * messages or sends channels.getMessages, and onMessagesResponse saves a server reply and picks
 * the group from it. requestId is a generation counter: results tagged with an older id are
 * ignored.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

import org.telegram.messenger.MessageObject;
import org.telegram.messenger.MessagesController;
import org.telegram.messenger.MessagesStorage;
import org.telegram.messenger.UserConfig;
import org.telegram.tgnet.ConnectionsManager;
import org.telegram.tgnet.TLObject;
import org.telegram.tgnet.TLRPC;

public final class PersonalChannelLoader {
   public final int accountId;
   public boolean loading;
   public int personalMessageId;
   public final ArrayList callbacks;
   public boolean ready;
   public long personalChannelId;
   public final ArrayList pendingMessages;
   public int requestId;


   public PersonalChannelLoader(int accountId) {
      this.accountId = accountId;
      this.pendingMessages = new ArrayList();
      this.callbacks = new ArrayList();
   }

   /**
    * Ends a load whether or not messages were found: clears loading, sets ready, runs each queued
    * Runnable in order and empties the list.
    */
   public final void flushCallbacks() {
      this.loading = false;
      this.ready = true;
      ArrayList callbacks = this.callbacks;
      int size = callbacks.size();
      for (int i = 0; i < size; i++) {
         ((Runnable) callbacks.get(i)).run();
      }
      callbacks.clear();
   }

   public final void updatePersonalChannel(TLRPC.UserFull userFull) {
      // A null profile or one without bit 64 in flags2 takes the reset path at the end of the
      // method.
      if (userFull != null && (userFull.flags2 & 64) != 0) {
         long channelId = userFull.personal_channel_id;
         int messageId = userFull.personal_channel_message;
         // Repeated updates naming the same channel and message while loading or ready do nothing;
         // a different pair discards the previous result before reloading.
         if (this.ready || this.loading) {
            if (this.personalChannelId == channelId && this.personalMessageId == messageId) {
               return;
            }

            this.ready = false;
            this.pendingMessages.clear();
         }

         // The task and later results carry this id, so a newer call outdates them.
         int currentRequestId = ++this.requestId;
         this.loading = true;
         this.personalChannelId = channelId;
         this.personalMessageId = messageId;
         int accountId = this.accountId;
         long userId = UserConfig.getInstance(accountId).getCurrentUserId();
         MessagesStorage storage = MessagesStorage.getInstance(accountId);
         storage.storageQueue.postRunnable(new PersonalChannelLoadTask(this, messageId, storage, channelId, userId, currentRequestId));
         return;
      }

      // Bumping the id makes any in-flight result stale, then the loader reports ready with no
      // messages.
      this.requestId++;
      this.ready = true;
      this.pendingMessages.clear();
      this.flushCallbacks();
   }

   public final void onMessagesResponse(TLObject response, MessagesStorage storage, long channelId, int requestId, ArrayList localMessages) {
      if (response instanceof TLRPC.messages_Messages) {
         TLRPC.messages_Messages result = (TLRPC.messages_Messages) response;
         int accountId = this.accountId;
         MessagesController.getInstance(accountId).putUsers(result.users, false);
         MessagesController.getInstance(accountId).putChats(result.chats, false);
         storage.putUsersAndChats(result.users, result.chats, true, true);
         // The history is stored under the negated channel id.
         storage.putMessages(3, 0, 0, -channelId, 0L, result, false);
         // Storage updates above happen for every reply; only a current reply with messages
         // replaces pendingMessages, and other current replies end the load at the bottom.
         if (requestId == this.requestId && !result.messages.isEmpty()) {
            ArrayList pendingMessages = this.pendingMessages;
            pendingMessages.clear();
            Collections.sort(localMessages, Comparator.comparingInt(new IntKeyFunction((byte) 10)));
            TLRPC.Message message = (TLRPC.Message) ListUtils.getFromEnd(1, result.messages);
            long groupedId = message.grouped_id;
            // A nonzero grouped_id marks an album: every reply message with the same grouped_id is
            // collected; otherwise only the chosen message is kept.
            if (groupedId != 0L) {
               ArrayList<TLRPC.Message> received = result.messages;
               int size = received.size();
               for (int i = 0; i < size; i++) {
                  TLRPC.Message item = received.get(i);
                  if (item.grouped_id == groupedId) {
                     pendingMessages.add(new MessageObject(accountId, item, false, true));
                  }
               }
            } else {
               pendingMessages.add(new MessageObject(accountId, message, false, true));
            }

            // When nothing was collected, the method returns without running the callbacks.
            if (!pendingMessages.isEmpty()) {
               this.flushCallbacks();
            }
            return;
         }
      }
      if (requestId == this.requestId) {
         this.flushCallbacks();
      }
   }

   public final void buildMessageGroup(int requestId, int messageId, long channelId, MessagesStorage storage, ArrayList messages) {
      // Results for a superseded request are ignored.
      if (requestId != this.requestId) {
         return;
      }

      int accountId = this.accountId;
      if (!messages.isEmpty()) {
         ArrayList pendingMessages = this.pendingMessages;
         pendingMessages.clear();
         Collections.sort(messages, Comparator.comparingInt(new IntKeyFunction((byte) 9)));
         // After sorting, the last message is the one chosen.
         TLRPC.Message message = (TLRPC.Message) messages.get(messages.size() - 1);
         long groupedId = message.grouped_id;
         if (groupedId != 0L) {
            int size = messages.size();
            for (int i = 0; i < size; i++) {
               TLRPC.Message item = (TLRPC.Message) messages.get(i);
               if (item.grouped_id == groupedId) {
                  pendingMessages.add(new MessageObject(accountId, item, false, true));
               }
            }
         } else {
            pendingMessages.add(new MessageObject(accountId, message, false, true));
         }

         if (!pendingMessages.isEmpty()) {
            this.flushCallbacks();
            return;
         }
      }

      // Nothing usable locally: fetch the message and the ten before it from the channel.
      TLRPC.TL_channels_getMessages request = new TLRPC.TL_channels_getMessages();
      request.channel = MessagesController.getInstance(accountId).getInputChannel(channelId);
      // Ids run from messageId - 10 up to messageId, skipping negatives: messageId 5 asks for 0
      // through 5, messageId 100 for 90 through 100.
      for (int offset = 10; offset >= 0; offset--) {
         int id = messageId - offset;
         if (id >= 0) {
            request.id.add(Integer.valueOf(id));
         }
      }

      // The local message list travels with the request to the callback.
      ConnectionsManager.getInstance(accountId).sendRequest(request, new PersonalChannelRequestCallback(this, storage, channelId, requestId, messages));
   }
}

/*
 * Applies the four lists from a message load to a MessageListFragment, but only while that load is
 * still the fragment's current one. It caches the users, chats and extra list. It then replaces
 * the fragment's messages, rebuilds its rows and posts messagesLoaded with the guid, the dialog id
 * and the fragment's query, load index and filter.
 */
package unnamed;

import java.util.ArrayList;

import org.telegram.messenger.NotificationCenter;

public final class MessagesLoadCallback implements QuadConsumer {
   public final MessageListFragment fragment;
   public final int requestId;
   public final int pageSize;
   public final int guid;
   public final long dialogId;

   public MessagesLoadCallback(MessageListFragment fragment, int requestId, int pageSize, int guid, long dialogId) {
      this.fragment = fragment;
      this.requestId = requestId;
      this.pageSize = pageSize;
      this.guid = guid;
      this.dialogId = dialogId;
   }

   @Override
   public final void onLoaded(Object first, Object second, Object third, Object fourth) {
      ArrayList messages = (ArrayList) first;
      ArrayList users = (ArrayList) second;
      ArrayList chats = (ArrayList) third;
      ArrayList extra = (ArrayList) fourth;
      MessageListFragment fragment = this.fragment;
      int currentRequestId = fragment.loadRequestId;
      // Results of an outdated request are ignored.
      if (requestId == currentRequestId) {
         // A full page means more may follow: with pageSize 50, a result of 50 sets hasMore and a
         // result of 37 clears it.
         fragment.hasMore = messages.size() == pageSize;
         fragment.loading = false;
         // Users and chats are stored before the rows are rebuilt from the new messages.
         fragment.getMessagesController().putUsers(users, true);
         fragment.getMessagesController().putChats(chats, true);
         PeerDataCache.getInstance(fragment.currentAccount).putAll(extra);
         fragment.messages = messages;
         fragment.updateRows();
         fragment.getNotificationCenter().postNotificationName(NotificationCenter.messagesLoaded, guid, 0, fragment.getQuery(), dialogId, fragment.loadIndex, fragment.getFilter(), Boolean.TRUE);
      }
   }
}

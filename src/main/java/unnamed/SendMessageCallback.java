/*
 * Callback that receives a Long, sends a prepared media draft into the chat, then refreshes the
 * chat's send state. A grouped draft goes out as an album, otherwise a document or a file path is
 * sent. Whether the chat's current message is a suggested post decides how the message arguments
 * are filled. The draft, keyboard, silent flag, reply id and force flag are captured at
 * construction and passed through unchanged.
 */
package unnamed;

import java.util.ArrayList;

import org.telegram.messenger.MediaController;
import org.telegram.messenger.MessageObject;
import org.telegram.messenger.SendMessagesHelper;
import org.telegram.tgnet.TLRPC;

public final class SendMessageCallback implements Acceptor {
   public final ChatFragment chat;
   public final FrameBuffer keyboard;
   public final MediaController.PhotoEntry draft;
   public final boolean silent;
   public final boolean forceSend;
   public final int replyToId;

   public SendMessageCallback(ChatFragment chat, MediaController.PhotoEntry draft, FrameBuffer keyboard, boolean silent, int replyToId, boolean forceSend) {
      this.chat = chat;
      this.draft = draft;
      this.keyboard = keyboard;
      this.silent = silent;
      this.replyToId = replyToId;
      this.forceSend = forceSend;
   }

   @Override
   public final void accept(Object result) {
      // The result must be a Long or null, and any other type throws ClassCastException. The value
      // is passed to every send call right after the draft's sourceId.
      Long value = (Long) result;
      ChatFragment chat = this.chat;
      MessageObject message = chat.message;
      MediaController.PhotoEntry draft = this.draft;
      FrameBuffer keyboard = this.keyboard;
      boolean silent = this.silent;
      int replyToId = this.replyToId;
      boolean forceSend = this.forceSend;
      if (message != null && message.isSuggestedPost()) {
         StarsPurchase current = chat.suggestedPost;
         // The chat's own suggestedPost takes precedence. Only when it is null is one built from
         // the message's suggested_post data.
         StarsPurchase suggestedPost = current == null ? StarsPurchase.of(chat.message.tlMessage.suggested_post) : current;

         // Checks run in a fixed order: grouped beats document, and document beats filePath. A
         // draft with none of these sends nothing but still reaches updateSendState.
         if (draft.grouped) {
            LocalAccountState accountInstance = chat.getAccountInstance();
            String filePath = draft.filePath;
            String mimeType = draft.mimeType;
            TLRPC.Photo photo = draft.photo;
            long dialogId = chat.dialogId;
            // In this branch chat.message fills the slot that the other branch gives to
            // chat.editedMessage. The later message slot gets null.
            MessageObject currentMessage = chat.message;
            MessageObject threadRoot = chat.threadRoot;
            ChatInfo chatInfo = chat.chatInfo;
            ArrayList attachments = draft.attachments;
            int ttlSeconds = draft.ttlSeconds;
            boolean hasSpoiler = draft.hasSpoiler;
            CharSequence caption = draft.caption;
            ReplyInfo replyInfo = chat.getReplyInfo();
            SendMessagesHelper.sendAlbum(ttlSeconds, replyToId, dialogId, draft.sourceId, value, chat.getMessageThread(), accountInstance, chatInfo, currentMessage, threadRoot, null, suggestedPost, replyInfo, keyboard, caption, filePath, mimeType, attachments, photo, null, silent, forceSend, hasSpoiler);
         } else if (draft.document != null) {
            SendMessagesHelper.send(chat.getAccountInstance(), draft.document, draft.file, null, chat.dialogId, chat.message, chat.threadRoot, chat.chatInfo, draft.attachments, draft.extraFlags, null, draft.ttlSeconds, null, keyboard, silent, replyToId, forceSend, draft.caption, chat.getReplyInfo(), draft.sourceId, value, chat.getMessageThread(), suggestedPost);
         } else if (draft.filePath != null) {
            SendMessagesHelper.send(chat.getAccountInstance(), draft.filePath, draft.file, null, chat.dialogId, chat.message, chat.threadRoot, chat.chatInfo, draft.attachments, draft.extraFlags, null, draft.ttlSeconds, null, keyboard, silent, replyToId, forceSend, draft.caption, chat.getReplyInfo(), draft.sourceId, value, chat.getMessageThread(), suggestedPost);
         }
      } else if (draft.grouped) {
         LocalAccountState accountInstance = chat.getAccountInstance();
         String filePath = draft.filePath;
         String mimeType = draft.mimeType;
         TLRPC.Photo photo = draft.photo;
         long dialogId = chat.dialogId;
         // Outside the suggested-post branch, chat.editedMessage takes this slot, and chat.message
         // moves to the later argument that the branch above leaves null.
         MessageObject editedMessage = chat.editedMessage;
         MessageObject threadRoot = chat.threadRoot;
         ChatInfo chatInfo = chat.chatInfo;
         ArrayList attachments = draft.attachments;
         int ttlSeconds = draft.ttlSeconds;
         MessageObject currentMessage = chat.message;
         boolean hasSpoiler = draft.hasSpoiler;
         CharSequence caption = draft.caption;
         ReplyInfo replyInfo = chat.getReplyInfo();
         SendMessagesHelper.sendAlbum(ttlSeconds, replyToId, dialogId, draft.sourceId, value, chat.getMessageThread(), accountInstance, chatInfo, editedMessage, threadRoot, currentMessage, chat.suggestedPost, replyInfo, keyboard, caption, filePath, mimeType, attachments, photo, null, silent, forceSend, hasSpoiler);
      } else if (draft.document != null) {
         // The argument order matches the file-path branch below, and only the second argument
         // differs.
         SendMessagesHelper.send(chat.getAccountInstance(), draft.document, draft.file, null, chat.dialogId, chat.editedMessage, chat.threadRoot, chat.chatInfo, draft.attachments, draft.extraFlags, null, draft.ttlSeconds, chat.message, keyboard, silent, replyToId, forceSend, draft.caption, chat.getReplyInfo(), draft.sourceId, value, chat.getMessageThread(), chat.suggestedPost);
      } else if (draft.filePath != null) {
         SendMessagesHelper.send(chat.getAccountInstance(), draft.filePath, draft.file, null, chat.dialogId, chat.editedMessage, chat.threadRoot, chat.chatInfo, draft.attachments, draft.extraFlags, null, draft.ttlSeconds, chat.message, keyboard, silent, replyToId, forceSend, draft.caption, chat.getReplyInfo(), draft.sourceId, value, chat.getMessageThread(), chat.suggestedPost);
      }

      // Runs after every branch, including when nothing was sent.
      chat.updateSendState();
   }
}

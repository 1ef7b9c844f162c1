/*
 * Receives a Long timestamp and builds a SendDocumentTask from it, together with the captured
 * document, key, account, reply id and send flags. The task is offered to the enter view, and if
 * the view's check returns false it runs at once.
 */
package unnamed;

import org.telegram.tgnet.TLRPC;
import org.telegram.ui.Components.ChatActivityEnterView;

public final class SendDocumentCallback implements Acceptor {
   public final ChatActivityEnterView enterView;
   public final TLRPC.Document document;
   public final String documentKey;
   public final SendCallback callback;
   public final boolean isSilent;
   public final int currentAccount;
   public final Object sendArgs;
   public final boolean isScheduled;
   public final int replyToMessageId;

   /**
    * The parameter order differs from the field order, so match arguments by name when calling.
    */
   public SendDocumentCallback(int currentAccount, int replyToMessageId, SendCallback callback, Object sendArgs, String documentKey, TLRPC.Document document, ChatActivityEnterView enterView, boolean isSilent, boolean isScheduled) {
      this.enterView = enterView;
      this.document = document;
      this.documentKey = documentKey;
      this.callback = callback;
      this.isSilent = isSilent;
      this.currentAccount = currentAccount;
      this.sendArgs = sendArgs;
      this.isScheduled = isScheduled;
      this.replyToMessageId = replyToMessageId;
   }

   @Override
   public final void accept(Object obj) {
      // The argument must be a Long or null; any other type throws ClassCastException.
      Long timestamp = (Long)obj;
      int n = ChatActivityEnterView.p8;
      ChatActivityEnterView enterView = this.enterView;
      SendDocumentTask task = new SendDocumentTask(enterView, document, documentKey, callback, isSilent, currentAccount, sendArgs, timestamp, isScheduled, replyToMessageId);
      // When this check returns false, the task runs here, synchronously on the calling thread.
      if(!enterView.j2(task)) {
         task.run();
      }
   }
}

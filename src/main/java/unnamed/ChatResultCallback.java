/*
 * Takes a loaded chat, points the shared current dialog id at it and hands it to the host, which
 * clears its loading flag and refreshes. A null result changes nothing.
 */
package unnamed;

import org.telegram.tgnet.TLRPC;

public final class ChatResultCallback implements ResultCallback {
  public final ChatHost host;
  public final TLRPC.Chat[] chatHolder;

  public ChatResultCallback(ChatHost host, TLRPC.Chat[] chatHolder) {
    this.host = host;
    this.chatHolder = chatHolder;
  }

  @Override
  public final void onResult(Object obj) {
    TLRPC.Chat chat = (TLRPC.Chat) obj;
    if (chat != null) {
      long currentDialogId = DialogState.currentDialogId;
      // Chat dialogs use the negated chat id, so chat 123 becomes dialog -123.
      long j = -chat.id;
      if (currentDialogId != j) {
        DialogState.currentDialogId = j;
      }
      chatHolder[0] = chat;
      ChatHost host = this.host;
      host.chat = chat;
      host.loadingChat = false;
      host.updateChat();
    }
  }
}

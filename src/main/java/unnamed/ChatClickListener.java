/*
 * Serves several buttons of a chat screen with one click listener. The action byte given at
 * construction picks which branch onClick runs, and every branch works on the same ChatFragment3.
 * Some branches open another ChatFragment3 built from a Bundle of arguments. The others close
 * menus and show a hint, press another button, or call a fragment method. Actions 0 through 5 have
 * their own branches, and any other value goes to onDefaultAction.
 */
package unnamed;

import android.os.Bundle;
import android.view.View;

import java.util.concurrent.ConcurrentHashMap;

import org.telegram.messenger.LocaleController;
import org.telegram.tgnet.TLRPC;

public final class ChatClickListener implements View.OnClickListener {
    /**
     * Picks the onClick branch and never changes after construction.
     */
    public final byte action;
    public final ChatFragment3 fragment;

    public ChatClickListener(ChatFragment3 chatFragment3, byte b) {
        this.action = b;
        this.fragment = chatFragment3;
    }

    @Override
    public final void onClick(View view) {
        ChatFragment3 chatFragment3 = this.fragment;
        switch (this.action) {
            case 0:
                chatFragment3.closeMenus();
                chatFragment3.hintView.show(chatFragment3.hintTarget, LocaleController.getString(2131752594, null), 18);
                return;
            case 1:
                chatFragment3.onSecondaryAction();
                return;
            case 2:
                // The hint is marked shown before the linked-chat check, so it is recorded even
                // when no chat opens.
                Hints.ChannelSuggestHint.markShown();
                TLRPC.Chat chat = chatFragment3.currentChat;
                // A zero linked_monoforum_id means there is no linked chat, and the click does
                // nothing more.
                if (chat != null && chat.linked_monoforum_id != 0) {
                    // remember the link in both directions
                    ConcurrentHashMap concurrentHashMap = chatFragment3.getMessagesController().linkedChatIds;
                    TLRPC.Chat chat2 = chatFragment3.currentChat;
                    // For example, chat 10 linked to 20 stores 10→20 and 20→10, so a lookup from
                    // either chat finds the other.
                    concurrentHashMap.put(chat2.id, Long.valueOf(chat2.linked_monoforum_id));
                    concurrentHashMap.put(chat2.linked_monoforum_id, Long.valueOf(chat2.id));
                    Bundle bundle = new Bundle();
                    // The new screen opens on the linked chat, with chatMode 8 and the
                    // isSubscriberSuggestions flag set in its arguments.
                    bundle.putLong("chat_id", chatFragment3.currentChat.linked_monoforum_id);
                    bundle.putInt("chatMode", 8);
                    bundle.putBoolean("isSubscriberSuggestions", true);
                    chatFragment3.presentFragment(new ChatFragment3(bundle));
                    return;
                }
                return;
            case 3:
                // Without chatInfo there is no linked_chat_id to open, so the click is ignored.
                if (chatFragment3.chatInfo != null) {
                    Bundle bundle2 = new Bundle();
                    bundle2.putLong("chat_id", chatFragment3.chatInfo.linked_chat_id);
                    // When canOpenChat returns false, nothing is presented.
                    if (chatFragment3.getMessagesController().canOpenChat(bundle2, chatFragment3, null, null)) {
                        chatFragment3.presentFragment(new ChatFragment3(bundle2));
                        return;
                    }
                    return;
                }
                return;
            case 4:
                // Passes the click on by running actionButton's own click handling.
                chatFragment3.actionButton.callOnClick();
                return;
            case 5:
                chatFragment3.onPanelAction();
                return;
            default:
                chatFragment3.onDefaultAction();
                return;
        }
    }
}

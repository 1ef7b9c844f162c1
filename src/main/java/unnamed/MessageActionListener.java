/*
 * Handles two callbacks for one message in a chat screen. The message-action callback forwards an
 * action to the messages controller. The dialog click opens the message for viewing and shows an
 * error prompt if opening throws.
 */
package unnamed;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.DialogObject;
import org.telegram.messenger.MessageObject;
import org.telegram.ui.ActionBar.AlertDialog;

public final class MessageActionListener implements ValueCallback2, ChangeListener {
    public final ChatHost3 fragment;
    public final MessageObject message;
    /**
     * @param message 消息对象
     */
    public MessageActionListener(ChatHost3 fragment, MessageObject message) {
        this.fragment = fragment;
        this.message = message;
    }

    @Override
    public final void onMessageAction(int code, int type, boolean formatted) {
        // Nothing is sent unless formatted is true; the dialog id is derived from the message's
        // peer.
        if (formatted) {
            this.fragment.chatFragment.getMessagesController().sendMessageAction(this.message.data.id, code, DialogObject.getPeerDialogId(this.message.data.peer_id), null, false);
        }
    }

    @Override
    public final void onClick(AlertDialog dialog, int which) {
        MessageObject message = this.message;
        ChatFragment chatFragment = this.fragment.chatFragment;
        try {
            // Any exception from opening is caught and logged, so the click never passes a failure
            // back to the dialog.
            AndroidUtilities.openForView(message, chatFragment.getParentActivity(), chatFragment.getResourceProvider(), false);
            return;
        } catch (Exception e) {
            // 打开失败时记录并提示
            ErrorLogger.log(e);
            chatFragment.showOpenError(message);
            return;
        }
    }
}

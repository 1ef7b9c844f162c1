/*
 * Runs one of three chat actions on the owner's fragment, picked by the action byte. Action 0
 * shows an undo view and hands it a new task with action 1. Action 1 builds and sends a message
 * from the message's C0 value. Any other value records the message's e1 value as the pending id.
 */
package unnamed;
import org.telegram.messenger.MessageObject;

import android.view.View;
import org.telegram.ui.Components.UndoView;

public final class ChatActionTask2 implements Runnable {
    public final byte action;
    public final ChatHost3 owner;
    public final MessageObject message;

    public ChatActionTask2(ChatHost3 owner, MessageObject message, byte action) {
        this.action = action;
        this.owner = owner;
        this.message = message;
    }

    @Override
    public final void run() {
        ChatFragment3 fragment = owner.fragment;
        switch (action) {
            case 0 -> {
                fragment.createUndoView();
                UndoView undoView = fragment.undoView;
                // The undo action type is 16 when the main panel is visible and the alt panel is
                // not; otherwise it is 17.
                if (undoView != null) undoView.showWithAction(0L, fragment.mainPanel.getVisibility() == View.VISIBLE && fragment.altPanel.getVisibility() != View.VISIBLE ? 16 : 17, message.C0(), null, null, new ChatActionTask2(owner, message, (byte) 1));
            }
            case 1 -> {
                // If the fragment cannot send, nothing is built or sent.
                if (!fragment.canSend()) return;
                MessageBuilder5 messageBuilder = MessageBuilder5.create(message.C0(), fragment.dialogId, fragment.replyingMessage, fragment.threadMessage, null, false, null, null, null, true,
                        0, 0, null, false);
                messageBuilder.options = fragment.buildSendOptions();
                fragment.getSendMessagesHelper().s0(messageBuilder);
            }
            // Any byte other than 0 or 1, such as 2, lands here, and the offset is reset to zero
            // with it.
            default -> {
                fragment.pendingId = message.e1();
                fragment.pendingOffset = 0;
            }
        }
    }
}

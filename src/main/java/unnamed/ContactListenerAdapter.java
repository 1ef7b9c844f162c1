/*
 * Passes an action sheet's result callbacks to the chat screen that owns it: a picked contact is
 * sent as a message and picked media goes to sendMedia. Both paths cast the sheet's parentFragment
 * to ChatFragment3, so that field must hold one.
 */
package unnamed;

import java.util.ArrayList;

import org.telegram.tgnet.TLRPC;

public final class ContactListenerAdapter implements ContactResultCallback {

    public final ActionSheet delegate;

    public ContactListenerAdapter(ActionSheet actionSheet) {
        this.delegate = actionSheet;
    }

    @Override
    public final void onContactResult(TLRPC.TL_userContact_old2 contact, boolean notify, int scheduleDate, long amount) {
        ChatFragment3 chatFragment3 = (ChatFragment3) this.delegate.parentFragment;
        // When the chat refuses sending, nothing is sent and afterMessageSent is not called.
        if (chatFragment3.canSendMessages()) {
            // Reply target, thread, notify flag and schedule date come from the chat and the
            // callback. Effect id and media inversion are then forced off on the built params.
            MessageBuilder5 params = MessageBuilder5.forContact(contact, chatFragment3.dialogId, chatFragment3.replyingMessage, chatFragment3.threadMessage, null, null, notify, scheduleDate, 0);
            params.shortcut = chatFragment3.getShortcut();
            params.effectId = 0L;
            params.invertMedia = false;
            params.amount = amount;
            params.peerId = chatFragment3.getPeerId();
            params.suggestion = chatFragment3.suggestion;
            chatFragment3.getSendMessagesHelper().sendMessage(params);
            chatFragment3.afterMessageSent();
        }
    }

    @Override
    public final void onMessagesResult(ArrayList arrayList, String caption, boolean notify, int scheduleDate, long amount, boolean sendAsGroup) {
        ((ChatFragment3) this.delegate.parentFragment).sendMedia(arrayList, caption, notify, scheduleDate, amount, sendAsGroup);
    }
}

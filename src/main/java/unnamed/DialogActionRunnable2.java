/*
 * Performs one dialog action chosen by the mode byte. Modes 0 and 1 run the dialog's
 * dismissAction. Mode 2 and any unlisted mode dismiss the dialog and open the chat at messageId
 * for the dialog's account. Mode 3 opens the "stickers" section with messageId and leaves the
 * dialog open.
 */
package unnamed;

import org.telegram.messenger.AccountInstance;
import org.telegram.messenger.MessagesController;

public final class DialogActionRunnable2 implements Runnable {
    public final byte action;
    public final HeaderHost dialog;

    public DialogActionRunnable2(HeaderHost dialog, byte action) {
        this.action = action;
        this.dialog = dialog;
    }

    @Override
    public final void run() {
        byte action = this.action;
        HeaderHost dialog = this.dialog;
        switch (action) {
            case 0: {
                dialog.dismissAction.run();
                return;
            }

            case 1: {
                dialog.dismissAction.run();
                return;
            }

            case 2: {
                dialog.dismiss();
                AccountInstance.getInstance(dialog.accountId).openChat(dialog.getContext(),
                        dialog.chatId, 1, dialog.messageId, false, false);
                return;
            }

            // Unlike mode 2 and the default path, this does not call dismiss().
            case 3: {
                MessagesController.getMessages(dialog.accountId).openSection(
                        "stickers", dialog.messageId, 1, null);
                return;
            }
        }
        dialog.dismiss();
        AccountInstance.getInstance(dialog.accountId).openChat(dialog.getContext(),
                dialog.chatId, 1, dialog.messageId, false, false);
    }
}

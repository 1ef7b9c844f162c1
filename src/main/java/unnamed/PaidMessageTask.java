/*
 * Runs one of two deferred actions for paid messages, and kind, set by the constructor used,
 * chooses which. Kind 0 reuses the fields to pass peer settings to
 * MessagesController.updatePeerSettings. Kind 1 handles a server reply. On true, it clears the
 * paid-message charge for a chat, or for a user it resets cached settings and a stored preference,
 * reloads peer settings, refreshes contacts and posts a notification.
 */
package unnamed;

import org.telegram.messenger.AccountInstance;
import org.telegram.messenger.ContactsController;
import org.telegram.messenger.MessagesController;
import org.telegram.messenger.MessagesStorage;
import org.telegram.messenger.NotificationCenter;
import org.telegram.tgnet.TLObject;
import org.telegram.tgnet.TLRPC;

public final class PaidMessageTask implements Runnable {

    public final byte kind;
    public final Object target;
    public final TLObject request;
    public final long chatId;
    public final long userId;
    public final boolean flag;

    public PaidMessageTask(AccountInstance target, TLObject request, long chatId, long userId, boolean flag) {
        kind = 1;
        this.target = target;
        this.request = request;
        this.chatId = chatId;
        this.userId = userId;
        this.flag = flag;
    }

    /**
     * The fields are repurposed here: chatId holds aid, request the input peer, userId the dialog
     * id and flag savePaySettings.
     */
    public PaidMessageTask(MessagesStorage target, long aid, boolean savePaySettings, TLRPC.InputPeer inputPeer, long dialogId) {
        kind = 0;
        this.target = target;
        chatId = aid;
        this.flag = savePaySettings;
        this.request = inputPeer;
        this.userId = dialogId;
    }

    @Override
    public void run() {
        switch (kind) {
            case 0: {
                final MessagesStorage mc = (MessagesStorage) target;
                final TLRPC.InputPeer inputPeer = (TLRPC.InputPeer) request;
                mc.getMessagesController().updatePeerSettings(chatId, flag, inputPeer, userId);
                break;
            }
            case 1: {
                final AccountInstance account = (AccountInstance) target;
                final int currentAccount = account.currentAccount;
                // Any reply other than TL_boolTrue, including null, leaves everything unchanged.
                if (request instanceof TLRPC.TL_boolTrue) {
                    // A non-zero chatId selects the chat path and passes the negated id as the
                    // peer. Otherwise userId is treated as a user.
                    if (chatId != 0) {
                        account.clearPaidCharge(-chatId, userId, flag);
                    } else {
                        TLRPC.UserFull userFull = MessagesController.getInstance(currentAccount).getUserFull(userId);
                        if (userFull != null) {
                            if (userFull.settings != null) {
                                // The cached charge is zeroed and bit 0x4000 of the settings flags
                                // is cleared with it, but only when the full user and its settings
                                // are already loaded.
                                userFull.settings.charge_paid_message_stars = 0;
                                userFull.settings.flags &= 0xFFFFBFFF;
                            }
                        }
                        // Resets the per-user key to 0, so userId 777 writes
                        // dialog_bar_paying_777.
                        MessagesController.getInstance(currentAccount).preferences.edit().putLong("dialog_bar_paying_" + userId, 0).apply();
                        MessagesController.getInstance(currentAccount).reloadPeerSettings(MessagesController.getInstance(currentAccount).getUser(userId), MessagesController.getInstance(currentAccount).getChat(-userId), true);
                        ContactsController.getInstance(currentAccount).refresh(true);
                        NotificationCenter.getInstance(currentAccount).post(242, userId);
                    }
                }
                break;
            }
        }
    }
}

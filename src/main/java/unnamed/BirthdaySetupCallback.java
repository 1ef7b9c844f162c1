/*
 * Acts on a value handed over by a GiftDialogInfo flow, according to the byte type fixed at
 * construction. Type 0 dismisses the dialog, type 1 replaces the dialog's item list, and any other
 * type saves a birthday for the dialog's account. The birthday path edits the cached UserFull at
 * once and sends TL_account.updateBirthday with a BirthdayRequestCallback that is given the
 * UserFull and the previous birthday. It then refreshes the messages controller, drops the
 * BIRTHDAY_SETUP suggestion, posts a notification and updates the adapter.
 */
package unnamed;

import java.util.List;

import org.telegram.messenger.MessagesController;
import org.telegram.messenger.NotificationCenter;
import org.telegram.messenger.UserConfig;
import org.telegram.tgnet.ConnectionsManager;
import org.telegram.tgnet.TLRPC;
import org.telegram.tgnet.tl.TL_account;

public final class BirthdaySetupCallback implements Acceptor {
    public final GiftDialogInfo dialog;
    public final byte type;

    public BirthdaySetupCallback(GiftDialogInfo dialog, byte type) {
        this.type = type;
        this.dialog = dialog;
    }

    @Override
    public final void accept(Object value) {
        switch (this.type) {
            case 0:
                ((Boolean) value).booleanValue();
                this.dialog.dismiss();
                return;
            case 1:
                List list = (List) value;
                GiftDialogInfo giftDialogInfo = this.dialog;
                // Clearing and then calling addAll replaces the contents in place, so any holder
                // of the same items list sees the new entries.
                giftDialogInfo.items.clear();
                giftDialogInfo.items.addAll(list);
                return;
            default:
                TL_account.TL_birthday tL_birthday = (TL_account.TL_birthday) value;
                TL_account.updateBirthday updatebirthday = new TL_account.updateBirthday();
                updatebirthday.flags |= 1;
                updatebirthday.birthday = tL_birthday;
                GiftDialogInfo giftDialogInfo2 = this.dialog;
                TLRPC.UserFull userFull = MessagesController.getInstance(giftDialogInfo2.currentAccount).getUserFull(UserConfig.getInstance(giftDialogInfo2.currentAccount).getClientUserId());
                TL_account.TL_birthday tL_birthday2 = null;
                // When a UserFull is cached, its old birthday is kept for the callback and the new
                // one is written straight away, with bit 32 of flags2 set alongside. With nothing
                // cached, both the UserFull and the previous birthday handed to the callback are
                // null.
                if (userFull != null) {
                    TL_account.TL_birthday tL_birthday3 = userFull.birthday;
                    userFull.flags2 |= 32;
                    userFull.birthday = tL_birthday;
                    tL_birthday2 = tL_birthday3;
                }
                GiftDialogInfo giftDialogInfo3 = this.dialog;
                // The request is sent with flag value 1024 and a BirthdayRequestCallback of type
                // 28.
                ConnectionsManager.getInstance(giftDialogInfo3.currentAccount).sendRequest(updatebirthday, new BirthdayRequestCallback(giftDialogInfo3, userFull, tL_birthday2, (byte) 28), 1024);
                GiftDialogInfo giftDialogInfo4 = this.dialog;
                MessagesController.getInstance(giftDialogInfo4.currentAccount).refresh();
                GiftDialogInfo giftDialogInfo5 = this.dialog;
                MessagesController.getInstance(giftDialogInfo5.currentAccount).removeSuggestion(0L, "BIRTHDAY_SETUP");
                NotificationCenter notificationCenter = NotificationCenter.getInstance(giftDialogInfo5.currentAccount);
                int notificationId = NotificationCenter.notificationId;
                notificationCenter.postNotification(108);
                // Runs right after the request is queued, without waiting for the server's reply.
                this.dialog.adapter.update(true);
                return;
        }
    }
}

/*
 * Runs one of four updates on an AccountInstance for a single dialog id, chosen by the action
 * byte. Action 0 discards that dialog's pending messages, and action 1 removes the dialog from the
 * first dialog list and reapplies that list. Action 2 reads the newest outgoing message from
 * storage, derives a rating and hands it to the UI thread. Any other value drops the dialog from
 * loadingDialogs.
 */
package unnamed;

import androidx.collection.LongSparseArray;

import java.util.ArrayList;
import java.util.Locale;

import org.telegram.SQLite.SQLiteCursor;
import org.telegram.SQLite.SQLiteDatabase;
import org.telegram.messenger.AccountInstance;
import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.ChatObject;
import org.telegram.messenger.MessageObject;
import org.telegram.tgnet.TLRPC;

public final class DialogActionTask2 implements Runnable {
    public final byte action;
    public final AccountInstance messagesController;
    public final long dialogId;

    public DialogActionTask2(AccountInstance paramMessagesController, long paramInt1, byte paramInt2) {
        action = paramInt2;
        messagesController = paramMessagesController;
        dialogId = paramInt1;
    }

    @Override
    public final void run() {
        byte action = this.action;

        AccountInstance messagesController = this.messagesController;
        long dialogId = this.dialogId;

        switch (action) {
            case 0:
                LongSparseArray chatSelection = messagesController.pendingMessages;
                ArrayList<TLRPC.Message> messages = (ArrayList<TLRPC.Message>) chatSelection.get(dialogId);
                if (messages != null) {
                    for (int i = 0; i < messages.size(); i++) {
                        TLRPC.Message message = messages.get(i);
                        // The key is rebuilt from each message so that it can be matched against
                        // pendingKeys, and a notification with that key follows the removal.
                        DialogKey dialogKey = DialogKey.of(dialogId, MessageObject.create(messagesController.currentAccount, message, ChatObject.lookup(messagesController.currentAccount, dialogId), false));
                        messagesController.pendingKeys.remove(dialogKey);
                        messagesController.getNotificationCenter().postNotification(70, null, dialogKey);
                    }
                }
                // The entry is removed even when there were no messages, and in that case the
                // removal has no effect.
                chatSelection.remove(dialogId);
                break;
            case 2:
                AccountInstance accountInstance = messagesController;
                int messageId = 0, date = 0;
                double rating = 0;
                try {
                    SQLiteDatabase db = accountInstance.getMessagesStorage().database;
                    // Takes the largest message id and date over rows marked outgoing for this
                    // uid. Locale.US keeps the digits of the id ASCII inside the SQL.
                    SQLiteCursor cursor = db.queryFinalized(String.format(Locale.US, "SELECT MAX(mid), MAX(date) FROM messages_v2 WHERE uid = %d AND out = 1", dialogId));
                    if (cursor.next()) {
                        messageId = cursor.intValue(0);
                        date = cursor.intValue(1);
                    }
                    cursor.dispose();
                    // The rating is set only when an outgoing message exists and a base date is
                    // configured. With a date of 1000 and a base of 400 it is 600, and otherwise
                    // it stays 0.
                    if (messageId > 0 && accountInstance.getUserConfig().ratingBaseDate != 0) {
                        rating = (date - accountInstance.getUserConfig().ratingBaseDate);
                    }
                } catch (Exception e) {
                    // A failure is only logged, and the UI update below is still posted.
                    Logger2.error(e);
                }
                final double finalRating = rating;
                AndroidUtilities.runOnUIThread(new RatingUpdater(accountInstance, dialogId, finalRating));
                return;
            case 1:
                AccountInstance controller = messagesController;
                ArrayList[] dialogs = controller.dialogIds;
                // The long is boxed to a Long, so remove(Object) drops the matching element
                // instead of treating the value as an index.
                dialogs[0].remove(dialogId);
                controller.dialogIdSets[0].remove(Long.valueOf(dialogId));
                // The hash is recomputed after the removal so that applyDialogList receives the
                // hash of the reduced list.
                controller.listHashes[0] = controller.computeHash(controller.dialogLists[0], false);
                controller.getNotificationCenter().postNotification(63);
                controller.applyDialogList(false, controller.dialogLists[0], dialogs[0], controller.listStates[0], controller.listHashes[0], controller.listOffset);
                break;
            default:
                messagesController.loadingDialogs.remove(dialogId);
        }
    }
}

/*
 * Runs one small per-dialog action on a MessagesController, chosen by the kind byte. The actions
 * are: post a NotificationCenter event carrying the dialog id, clear the dialog's notifications,
 * reload the dialog, drop the id from pendingDialogIds, load saved reaction tags from local
 * storage, or, for any unlisted kind, purge the chat's cached entries. Kinds 15 and 21 do no work
 * themselves but post a fresh AccountTask (kind 5 or 6) to the UI thread, so one class covers both
 * stages. The task keeps no mutable state of its own; every effect lands in the controller's
 * shared collections or its notification center.
 */
package unnamed;

import org.telegram.SQLite.SQLiteCursor;
import org.telegram.SQLite.SQLiteDatabase;
import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.MessagesController;
import org.telegram.messenger.NotificationCenter;
import org.telegram.tgnet.NativeByteBuffer;
import org.telegram.tgnet.TLRPC;

public final class AccountTask implements Runnable {
    /**
     * Picks the branch in run. Values 0 to 22 have their own cases, and any other byte, negative
     * ones included, falls into the cache-purging default.
     */
    public final byte kind;
    public final long dialogId;
    public final MessagesController controller;

    public AccountTask(MessagesController controller, long dialogId, byte kind) {
        this.kind = kind;
        this.controller = controller;
        this.dialogId = dialogId;
    }

    @Override
    public final void run() {
        long dialogId = this.dialogId;
        MessagesController controller = this.controller;
        switch (this.kind) {
            // Kinds 0 through 5 behave the same: each posts notification 337 with the dialog id to
            // the NotificationCenter of the controller's account.
            case 0: {
                NotificationCenter center = NotificationCenter.getInstance(controller.currentAccount);
                center.postNotificationName(337, dialogId);
                return;
            }
            case 1: {
                NotificationCenter center = NotificationCenter.getInstance(controller.currentAccount);
                center.postNotificationName(337, dialogId);
                return;
            }
            case 2: {
                NotificationCenter center = NotificationCenter.getInstance(controller.currentAccount);
                center.postNotificationName(337, dialogId);
                return;
            }
            case 3: {
                NotificationCenter center = NotificationCenter.getInstance(controller.currentAccount);
                center.postNotificationName(337, dialogId);
                return;
            }
            case 4: {
                NotificationCenter center = NotificationCenter.getInstance(controller.currentAccount);
                center.postNotificationName(337, dialogId);
                return;
            }
            case 5: {
                NotificationCenter center = NotificationCenter.getInstance(controller.currentAccount);
                center.postNotificationName(337, dialogId);
                return;
            }
            case 6:
                controller.getNotificationsController().clearDialogNotifications(dialogId);
                return;
            case 7:
                // Kinds 7, 13, 14, 17, 18, 19, 20 and 22 all make this same reloadDialog call.
                controller.reloadDialog(0, dialogId, true);
                return;
            case 8:
                controller.getNotificationCenter().postNotificationName(80, dialogId);
                return;
            // Tags stay null when no row matches, when the stored data is null, or when the query
            // or deserialization throws. The UI-thread LoadTask (kind 7) is posted in every one of
            // these cases, so it must cope with a null result.
            case 9: {
                SQLiteDatabase database = controller.getMessagesStorage().database;
                Object tags = null;
                SQLiteCursor cursor = null;
                try {
                    cursor = database.queryFinalized("SELECT data FROM saved_reaction_tags WHERE topic_id = ?", dialogId);
                    if (cursor.next()) {
                        NativeByteBuffer data = cursor.byteBufferValue(0);
                        if (data != null) {
                            // The int read first is handed to TLdeserialize as the constructor id.
                            // reuse releases the native buffer, so it must come only after the
                            // object has been built.
                            tags = TLRPC.messages_SavedReactionTags.TLdeserialize(data, data.readInt32(true), true);
                            data.reuse();
                        }
                    }
                } catch (Exception e) {
                    Logger2.logException(e);
                } finally {
                    // Disposing in finally releases the finalized query even when next() or
                    // deserialization throws.
                    if (cursor != null) {
                        cursor.dispose();
                    }
                }
                AndroidUtilities.runOnUIThread(new LoadTask(controller, tags, dialogId, (byte) 7));
                return;
            }
            case 10:
                controller.pendingDialogIds.remove(Long.valueOf(dialogId));
                return;
            case 11:
                controller.getNotificationCenter().postNotificationName(28, Long.valueOf(dialogId));
                return;
            case 12:
                controller.getNotificationCenter().postNotificationName(252, dialogId);
                return;
            case 13:
                controller.reloadDialog(0, dialogId, true);
                return;
            case 14:
                controller.reloadDialog(0, dialogId, true);
                return;
            case 15:
                // Hands off to a kind-5 task on the UI thread, which posts notification 337 there.
                AndroidUtilities.runOnUIThread(new AccountTask(controller, dialogId, (byte) 5));
                return;
            case 16:
                controller.getNotificationCenter().postNotificationName(304, dialogId, 0L);
                return;
            case 17:
                controller.reloadDialog(0, dialogId, true);
                return;
            case 18:
                controller.reloadDialog(0, dialogId, true);
                return;
            case 19:
                controller.reloadDialog(0, dialogId, true);
                return;
            case 20:
                controller.reloadDialog(0, dialogId, true);
                return;
            case 21:
                // Hands off to a kind-6 task on the UI thread, which clears the dialog's
                // notifications there.
                AndroidUtilities.runOnUIThread(new AccountTask(controller, dialogId, (byte) 6));
                return;
            case 22:
                controller.reloadDialog(0, dialogId, true);
                return;
            default:
                // chat caches are keyed by the positive chat id
                long chatId = -dialogId;
                // Example: dialog id -1234 gives key 1234, and that one key is removed from all
                // five per-chat collections.
                controller.chatCounters.delete(chatId);
                controller.chatEntries.delete(chatId);
                controller.chatInfoCache.remove(chatId);
                controller.chatStates.delete(chatId);
                controller.chatExtrasCache.remove(chatId);
        }
    }
}

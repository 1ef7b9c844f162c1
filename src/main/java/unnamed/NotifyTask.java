/*
 * Runnable that holds a MessagesController, an int and a byte code, and when run does the work
 * that code selects on that controller. Codes 0 to 5 post a global notification carrying the
 * account, then a notification on the account's own center carrying the int. Code 4 first clears
 * cachedDialogs and posts one more notification, but only when loadingCount is zero. Code 6
 * removes hidden messages with the given id from the message list, the selection map and storage.
 * Code 7 applies a one-entry selection, code 8 records last-online, and any other code passes the
 * int to handleMessageId.
 */
package unnamed;

import android.util.SparseArray;

import androidx.collection.LongSparseArray;

import java.util.ArrayList;

import org.telegram.messenger.FileLog;
import org.telegram.messenger.MessageObject;
import org.telegram.messenger.MessagesController;
import org.telegram.messenger.NotificationCenter;

public final class NotifyTask
        implements Runnable {
    public final MessagesController host;
    /**
     * Read as a message id by most codes, as a dialog id by code 7 and as the last-online value by
     * code 8.
     */
    public final int messageId;
    public final byte type;

    public NotifyTask(MessagesController host, int messageId, byte type) {
        this.type = type;
        this.host = host;
        this.messageId = messageId;
    }

    @Override
    public final void run() {
        byte type = this.type;
        int messageId = this.messageId;
        MessagesController host = this.host;
        switch (type) {
            case 0:
                int rt1 = messageId;
                // The global center is notified first, then the account's own center.
                NotificationCenter.getInstance().postNotification(287, new Object[]{host.currentAccount});
                host.getNotificationCenter().postNotification(148, new Object[]{rt1});
                return;
            case 1:
                int rt6 = messageId;
                NotificationCenter.getInstance().postNotification(287, new Object[]{host.currentAccount});
                host.getNotificationCenter().postNotification(148, new Object[]{rt6});
                return;
            case 2:
                int rt7 = messageId;
                NotificationCenter.getInstance().postNotification(287, new Object[]{host.currentAccount});
                host.getNotificationCenter().postNotification(148, new Object[]{rt7});
                return;
            case 3:
                int rt2 = messageId;
                NotificationCenter.getInstance().postNotification(287, new Object[]{host.currentAccount});
                host.getNotificationCenter().postNotification(148, new Object[]{rt2});
                return;
            case 4:
                int rt5 = messageId;
                // Clearing is skipped while loadingCount is nonzero; the two posts that follow run
                // either way.
                if (host.loadingCount == 0) {
                    host.cachedDialogs.clear();
                    NotificationCenter.getInstance().postNotification(258, new Object[0]);
                }
                NotificationCenter.getInstance().postNotification(287, new Object[]{host.currentAccount});
                host.getNotificationCenter().postNotification(148, new Object[]{rt5});
                return;
            case 5:
                int rt3 = messageId;
                NotificationCenter.getInstance().postNotification(287, new Object[]{host.currentAccount});
                host.getNotificationCenter().postNotification(148, new Object[]{rt3});
                return;
            case 6: {
                LongSparseArray chatSelection = host.chatSelection;
                ArrayList messages = host.messageList;
                boolean isNeedClear = false;
                int r = 0;
                // The loop scans in place with a manual index, because removing an element shifts
                // the later ones down.
                while (r < messages.size()) {
                    MessageObject messageObject = (MessageObject) messages.get(r);
                    // Math.abs lets a message stored under a negative id match the positive id
                    // given, so both -42 and 42 match 42.
                    if (messageObject.isHidden && Math.abs(messageObject.getMessageId()) == messageId) {
                        messages.remove(r);
                        SparseArray toRemove = (SparseArray) chatSelection.get(MessageObject.toDialogKey(messageObject.peerId));
                        if (toRemove != null) {
                            toRemove.remove(messageObject.getMessageId());
                            // Removes a dialog's entry once it holds no selections, so
                            // chatSelection keeps no empty arrays.
                            if (toRemove.size() <= 0) {
                                chatSelection.remove(MessageObject.toDialogKey(messageObject.peerId));
                            }
                        }
                        ArrayList<Integer> ids = new ArrayList<>();
                        ids.add(messageObject.getMessageId());
                        // Storage is told to delete one id per matched message, under that
                        // message's dialog key.
                        host.getMessagesStorage().deleteMessages(ids, MessageObject.toDialogKey(messageObject.peerId));
                        // r-- cancels the r++ below, so the element that moved into index r is
                        // checked next; hidden matches at 3 and 4 are both removed.
                        r--;
                        isNeedClear = true;
                    }
                    r++;
                }
                // Dialogs are refreshed once after the scan, and only if something was removed.
                if (isNeedClear) {
                    host.refreshDialogs(false);
                }
                return;
            }
            case 7:
                int oldDialogId = messageId;
                LongSparseArray rt4 = new LongSparseArray();
                // Builds a selection holding one entry under key 0: a list containing just the
                // given id.
                rt4.setSelection(0, UnmodifiableListWrapper.of(new Integer[]{Integer.valueOf(oldDialogId)}));
                host.applySelection(rt4, false);
                return;
            case 8:
                // Logs only in debug builds; the value is stored either way.
                if (BuildConfig360.DEBUG) {
                    FileLog.e("set last online from other device = " + messageId);
                }
                host.lastOnline = messageId;
                return;
            default:
                // Every code outside 0 to 8, negative bytes included, ends here.
                host.handleMessageId(messageId);
                return;
        }
    }
}

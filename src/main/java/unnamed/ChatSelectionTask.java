/*
 * Deletes selected messages for an account as a chain of tasks, with the kind byte choosing the
 * step. Kind 0 deletes regular messages through the controller and secret messages through a
 * storage task, then posts the default step to the work queue. The default step resets the
 * controller's scheduled count and maps and posts kind 2. Kind 2 marks a save as scheduled and
 * hands both maps to the storage queue. Kind 1 stores loaded maps on the controller and may post a
 * global notification.
 */
package unnamed;

import androidx.collection.LongSparseArray;

import java.util.ArrayList;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.MessageObject;
import org.telegram.messenger.MessagesController;
import org.telegram.messenger.MessagesStorage;
import org.telegram.messenger.NotificationCenter;
import org.telegram.messenger.Utilities;
import org.telegram.ui.ActionBar.Theme;
import org.telegram.ui.SecretMediaViewer;

public final class ChatSelectionTask implements Runnable {
    /**
     * Both maps are keyed by dialog id, and each value is an ArrayList of Integer message ids.
     */
    public final byte kind;
    public final MessagesController controller;
    public final LongSparseArray regular;
    public final LongSparseArray secret;

    public ChatSelectionTask(MessagesController accountController, LongSparseArray chatSelection, LongSparseArray chatSelection2, byte b) {
        this.kind = b;
        this.controller = accountController;
        this.regular = chatSelection;
        this.secret = chatSelection2;
    }

    @Override
    public final void run() {
        byte b = this.kind;
        MessagesController accountController = this.controller;
        LongSparseArray chatSelection = this.regular;
        LongSparseArray chatSelection2 = this.secret;
        switch (b) {
            case 0:
                if (chatSelection != null) {
                    int size = chatSelection.size();
                    for (int i = 0; i < size; i++) {
                        long j = chatSelection.keyAt(i);
                        ArrayList arrayList = (ArrayList) chatSelection.valueAt(i);
                        // The flag passed is true only when the list is non-empty and its first id
                        // is positive. An empty list gives false and avoids get(0) throwing.
                        accountController.deleteMessages(arrayList, null, null, j, true, 0, !arrayList.isEmpty() && ((Integer) arrayList.get(0)).intValue() > 0, 0, null, 0);
                    }
                }
                if (chatSelection2 != null) {
                    boolean hasViewer = SecretMediaViewer.hasInstance();
                    // getInstance() is only reached after hasInstance() succeeds, so no viewer is
                    // created here.
                    boolean viewerVisible = hasViewer && SecretMediaViewer.getInstance().isVisible;
                    MessageObject messageObject = viewerVisible ? SecretMediaViewer.getInstance().currentMessageObject : null;
                    int size2 = chatSelection2.size();
                    for (int i2 = 0; i2 < size2; i2++) {
                        long j2 = chatSelection2.keyAt(i2);
                        ArrayList arrayList2 = (ArrayList) chatSelection2.valueAt(i2);
                        // the message currently open in the secret media viewer is removed after the viewer closes
                        if (viewerVisible && messageObject != null && messageObject.currentAccount == accountController.currentAccount && MessageObject.getDialogId(messageObject.messageOwner) == j2 && arrayList2.contains(Integer.valueOf(messageObject.getId()))) {
                            int messageId = messageObject.getId();
                            // Passing an Integer object calls remove(Object), which drops the
                            // matching id. remove(int) would instead remove the entry at that
                            // index.
                            arrayList2.remove(Integer.valueOf(messageId));
                            messageObject.deleted = true;
                            SecretMediaViewer.getInstance().pendingTask = new FileLoadEvent(accountController, accountController.getMessageTime(messageId, j2), j2, messageId, (byte) 4);
                            accountController.getNotificationCenter().postNotification(49, messageObject.messageOwner);
                        }
                        // A list left empty after the viewed message is taken out causes no
                        // storage task for that dialog.
                        if (!arrayList2.isEmpty()) {
                            MessagesStorage messagesStorage = accountController.getMessagesStorage();
                            messagesStorage.storageQueue.post(new MessagesStorageTask(messagesStorage, arrayList2, j2, (byte) 1));
                        }
                    }
                }
                // The follow-up runs on the work queue and not inline, so it only starts after
                // this step returns.
                Utilities.workQueue.post(new ChatSelectionTask(accountController, chatSelection, chatSelection2, (byte) 3));
                return;
            case 1:
                accountController.loadedRegular = chatSelection;
                accountController.loadedSecret = chatSelection2;
                // The notification is posted only when there are pending items, counters are
                // enabled and the app is not paused.
                if (accountController.pendingCount > 0 && Theme.countersEnabled && !AndroidUtilities.isPaused) {
                    NotificationCenter.getGlobalInstance().postNotification(359, 0L, Boolean.FALSE);
                    return;
                }
                return;
            case 2:
                accountController.saveScheduled = true;
                MessagesStorage messagesStorage2 = accountController.getMessagesStorage();
                messagesStorage2.storageQueue.post(new MessagesStorageUpdateTask(messagesStorage2, chatSelection, chatSelection2, (byte) 5));
                return;
            default:
                // The next storage step is queued before the scheduled fields are cleared. The
                // task keeps its own references to the maps, so nulling the controller fields does
                // not affect it.
                Utilities.workQueue.post(new ChatSelectionTask(accountController, chatSelection, chatSelection2, (byte) 2));
                accountController.scheduledCount = 0;
                accountController.scheduledRegular = null;
                accountController.scheduledSecret = null;
                return;
        }
    }
}

/*
 * Runnable whose mode byte picks one job on an AccountInstance's live-location sharing state. Mode
 * 0 reads the sharing_locations table, rebuilds DialogLocation entries with their stored messages,
 * loads the referenced users and chats, and posts everything to the UI thread in a StepAction.
 * Mode 5 sends a stop edit for every shared location, clears the lists and then queues mode 1 on
 * the UI thread, which empties the cached locations and posts a notification. Modes 2, 3 and 4
 * reset state, restart updates or register observers, and any other value calls refresh(true).
 */
package unnamed;

import android.text.TextUtils;

import java.util.ArrayList;

import org.telegram.SQLite.SQLiteCursor;
import org.telegram.messenger.AccountInstance;
import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.DialogObject;
import org.telegram.messenger.MessageObject;
import org.telegram.messenger.MessagesStorage;
import org.telegram.messenger.NotificationCenter;
import org.telegram.tgnet.NativeByteBuffer;
import org.telegram.tgnet.TLRPC;

public final class SharingLocationsTask
implements Runnable {
    public final byte mode;
    public final AccountInstance controller;

    public SharingLocationsTask(AccountInstance accountInstance2, byte mode) {
        this.mode = mode;
        this.controller = accountInstance2;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            default: {
                AccountInstance accountInstance2 = this.controller;
                accountInstance2.refresh(true);
                return;
            }
            case 5: {
                AccountInstance accountInstance2 = this.controller;
                // The loop reads sharingLocations, so every stop request is sent before the list
                // is cleared below.
                for (int i = 0; i < accountInstance2.sharingLocations.size(); ++i) {
                    DialogLocation dialogLocation = (DialogLocation)accountInstance2.sharingLocations.get(i);
                    TLRPC.TL_messages_editMessage tL_messages_editMessage = new TLRPC.TL_messages_editMessage();
                    tL_messages_editMessage.peer = accountInstance2.getMessagesController().getInputPeer(dialogLocation.dialogId);
                    tL_messages_editMessage.id = dialogLocation.messageId;
                    tL_messages_editMessage.flags |= 0x4000;
                    TLRPC.InputMedia inputMedia = new TLRPC.TL_inputMediaGeoLive();
                    tL_messages_editMessage.media = inputMedia;
                    // Each edit carries live-geo media with stopped set and an empty point;
                    // replies go to a LocationRequestCallback in mode 0.
                    inputMedia.stopped = true;
                    inputMedia.geo_point = new TLRPC.TL_inputGeoPointEmpty();
                    accountInstance2.getConnectionsManager().sendRequest(tL_messages_editMessage, new LocationRequestCallback(accountInstance2, (byte)0));
                }
                accountInstance2.sharingLocations.clear();
                accountInstance2.sharingLocationsMap.clear();
                accountInstance2.onSharingChanged(null, 2);
                accountInstance2.updateSharingState(true);
                // Cache clearing and the change notification run later on the UI thread as mode 1.
                AndroidUtilities.runOnUIThread(new SharingLocationsTask(accountInstance2, (byte)1));
                return;
            }
            case 4: {
                // Observers are registered on this controller's notification center, but the
                // observer is the instance looked up again by its current account number.
                AccountInstance accountInstance2 = AccountInstance.getInstance(this.controller.getAccountInstance().currentAccount);
                NotificationCenter notificationCenter2 = this.controller.getNotificationCenter();
                int n = NotificationCenter.messagesReceived;
                notificationCenter2.addObserver(accountInstance2, 1);
                NotificationCenter notificationCenter = this.controller.getNotificationCenter();
                n = NotificationCenter.messagesDeleted;
                notificationCenter.addObserver(accountInstance2, 7);
                NotificationCenter notificationCenter3 = this.controller.getNotificationCenter();
                n = NotificationCenter.messagesReplaced;
                notificationCenter3.addObserver(accountInstance2, 50);
                return;
            }
            case 3: {
                AccountInstance accountInstance2 = this.controller;
                // pendingUpdate is cleared before the attempt, so it stays false even when
                // stopping or restarting throws; any throwable is swallowed without logging.
                accountInstance2.pendingUpdate = Boolean.FALSE;
                try {
                    ((Ticker)((StateHolder6)accountInstance2.stateHolder).state).stop();
                    accountInstance2.restartLocationUpdates();
                    return;
                }
                catch (Throwable throwable) {
                    return;
                }
            }
            case 2: {
                AccountInstance accountInstance2 = this.controller;
                // Resets timing, queued and shared locations and the last known fix, then
                // updateSharingState(true) publishes the emptied state.
                accountInstance2.lastSendTime = 0L;
                accountInstance2.pendingLocations.clear();
                accountInstance2.sharingLocationsMap.clear();
                accountInstance2.sharingLocations.clear();
                accountInstance2.lastKnownLocation = null;
                accountInstance2.updateSharingState(true);
                return;
            }
            case 1: {
                AccountInstance accountInstance2 = this.controller;
                accountInstance2.cachedLocations.clear();
                accountInstance2.cachedLocationsMap.clear();
                // Clears the instance caches and the static cache before posting, so observers of
                // the notification see empty data.
                AccountInstance.clearCache();
                NotificationCenter notificationCenter = NotificationCenter.getGlobalInstance();
                int n = NotificationCenter.sharingLocationsChanged;
                notificationCenter.postNotification(284);
                return;
            }
            // Mode 0 has no body here; it leaves the switch and runs the loading code below.
            case 0: 
        }
        // loads the stored sharing locations together with the users and chats they refer to
        AccountHolder holder = this.controller;
        // volumeActions collects one DialogLocation per row, dialogLocations receives the users
        // loaded and cofirmations the chats.
        ArrayList volumeActions = new ArrayList();
        ArrayList dialogLocations = new ArrayList();
        ArrayList cofirmations = new ArrayList();
        SQLiteCursor sQLiteCursor = null;
        try {
            ArrayList userIds = new ArrayList();
            ArrayList chatIds = new ArrayList();
            sQLiteCursor = holder.getMessagesStorage().database.queryFinalized("SELECT uid, mid, date, period, message, proximity FROM sharing_locations WHERE 1");
            while (sQLiteCursor.next()) {
                DialogLocation dialogInfo = new DialogLocation();
                dialogInfo.dialogId = sQLiteCursor.longValue(0);
                dialogInfo.messageId = sQLiteCursor.intValue(1);
                dialogInfo.date = sQLiteCursor.intValue(2);
                dialogInfo.period = sQLiteCursor.intValue(3);
                dialogInfo.proximity = sQLiteCursor.intValue(5);
                dialogInfo.accountId = holder.currentAccount;
                // Column 4 holds the serialized message; when it is null the entry keeps no
                // message and contributes no ids from it.
                NativeByteBuffer byteBuffer = sQLiteCursor.byteBufferValue(4);
                if (byteBuffer != null) {
                    try {
                        dialogInfo.message = new MessageObject(holder.currentAccount, TLRPC.Message.TLdeserialize(byteBuffer, byteBuffer.readInt32(false), false), false, false);
                        MessagesStorage.collectDialogIds(dialogInfo.message.rawMessage, userIds, chatIds, null);
                    } finally {
                        // reuse runs in finally so the buffer is handed back even if deserializing
                        // throws.
                        byteBuffer.reuse();
                    }
                }
                volumeActions.add(dialogInfo);
                boolean isChat = DialogObject.isChatDialog(dialogInfo.dialogId);
                long dialogId = dialogInfo.dialogId;
                // Chat dialogs carry a negative id and are stored as the positive chat id, so
                // dialog -100 adds 100 once; dialogs that are neither chats nor users add nothing.
                if (isChat) {
                    if (chatIds.contains(-dialogId)) continue;
                    chatIds.add(Long.valueOf(-dialogInfo.dialogId));
                    continue;
                }
                if (!DialogObject.isUserDialog(dialogId) || userIds.contains(dialogInfo.dialogId)) continue;
                userIds.add(Long.valueOf(dialogInfo.dialogId));
            }
            // Disposed and nulled here so the catch block does not dispose the cursor a second
            // time.
            sQLiteCursor.dispose();
            sQLiteCursor = null;
            if (!chatIds.isEmpty()) {
                holder.getMessagesStorage().loadChats(TextUtils.join(",", chatIds), cofirmations);
            }
            // Users are loaded even with an empty id list; chats only when at least one id was
            // collected.
            holder.getMessagesStorage().loadUsers(userIds, dialogLocations, false);
        }
        catch (Exception exception) {
            if (sQLiteCursor != null) {
                sQLiteCursor.dispose();
            }
            Logger2.logError(exception);
        }
        // Rows read before an exception are still posted; nothing is posted when the table was
        // empty or the first read failed.
        if (!volumeActions.isEmpty()) {
            AndroidUtilities.runOnUIThread(new StepAction(holder, dialogLocations, cofirmations, volumeActions, (byte)16));
        }
    }
}

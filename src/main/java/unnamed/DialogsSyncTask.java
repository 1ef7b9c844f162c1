/*
 * Applies one loaded page of dialogs, whether from the server or from cache, to the
 * MessagesController it was built with. run copies its fields into locals and merges users, chats,
 * full users and encrypted chats. It then merges each incoming dialog and its messages into the
 * controller's shared maps, rebuilds allDialogs, reapplies drafts and updates the per-folder
 * end-reached flags. Finally it posts dialogsNeedReload and may start follow-up work: another
 * dialog load, a changelog request, a dialog migration request, queued updates, an unread-marks
 * request and chat loads. All state lives on the controller, and the steps rely on this order.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.collection.LongSparseArray;

import java.util.ArrayList;

import org.telegram.messenger.ApplicationLoader;
import org.telegram.messenger.FileLog;
import org.telegram.messenger.LocaleController;
import org.telegram.messenger.MessageObject;
import org.telegram.messenger.MessagesController;
import org.telegram.messenger.NotificationCenter;
import org.telegram.messenger.SharedConfig;
import org.telegram.tgnet.TLRPC;

public final class DialogsSyncTask implements Runnable {
    public final MessagesController controller;
    public final TLRPC.Message topMessage;
    public final int folderId;
    /**
     * Narrowed to a byte in the constructor. run compares it against cacheLoadType mapped to 1 or
     * 0, and against unknownLoadType and channelLoadType.
     */
    public final byte mode;
    public final int dialogsCount;
    /**
     * Read in run as hasDiffs. When true, it stops serverDialogsEndReached from being set for the
     * folder and suppresses the 100-dialog follow-up load.
     */
    public final boolean firstPage;
    public final boolean fromCache;
    public final LongSparseArray dialogList;
    public final TLRPC.messages_Dialogs dialogs;
    public final ArrayList userFulls;
    public final ArrayList encryptedChats;
    public final LongSparseArray messagesByDialog;
    public final LongSparseArray folderDrafts;
    /**
     * Written to migrateOffsetId only when the page came from cache.
     */
    public final int syncId;
    public final ArrayList pendingUpdates;

    public DialogsSyncTask(MessagesController controller, TLRPC.Message topMessage,
                           int mode,
                           TLRPC.messages_Dialogs dialogs, ArrayList userFulls,
                           ArrayList encryptedChats, boolean fromCache, int folderId,
                           LongSparseArray dialogList,
                           LongSparseArray messagesByDialog, LongSparseArray folderDrafts,
                           int dialogsCount, boolean firstPage,
                           int syncId, ArrayList pendingUpdates) {
        this.controller = controller;
        this.topMessage = topMessage;
        this.mode = (byte) mode;
        this.dialogs = dialogs;
        this.userFulls = userFulls;
        this.encryptedChats = encryptedChats;
        this.fromCache = fromCache;
        this.folderId = folderId;
        this.dialogList = dialogList;
        this.messagesByDialog = messagesByDialog;
        this.folderDrafts = folderDrafts;
        this.dialogsCount = dialogsCount;
        this.firstPage = firstPage;
        this.syncId = syncId;
        this.pendingUpdates = pendingUpdates;
    }

    @Override
    public final void run() {
        MessagesController ctrl = controller;
        TLRPC.Message top_message = topMessage;
        int mode = this.mode;
        TLRPC.messages_Dialogs messages_dialogs = dialogs;
        ArrayList user_fulls = userFulls;
        ArrayList encryptedChats = this.encryptedChats;
        // dialogList holds the incoming dialogs keyed by id, and the merge loop iterates it.
        // messagesByDialog supplies each dialog's message list, and folderDrafts is passed to
        // rebuildDialogs on a cache load; both appear under the local aliases below.
        LongSparseArray message_ids = dialogList;
        boolean from_cache = fromCache;
        int folderId = this.folderId;
        LongSparseArray dialog_ids = messagesByDialog;
        LongSparseArray min_unread_id_dialog = folderDrafts;
        LongSparseArray message_max_unread_id = dialog_ids;
        LongSparseArray max_id_dialog = min_unread_id_dialog;
        LongSparseArray min_dialog_id = message_max_unread_id;

        int foldersToCheck = dialogsCount;
        boolean hasDiffs = firstPage;
        int syncId_1 = syncId;
        ArrayList pendingUpdates1 = pendingUpdates;
        byte b;
        // A null top message resets minDialogDate to Integer.MIN_VALUE. Otherwise the value only
        // moves down, e.g. min(500, 420) gives 420.
        if (top_message != null) {
            ctrl.minDialogDate = Math.min(ctrl.minDialogDate, top_message.date);
        } else {
            ctrl.minDialogDate = Integer.MIN_VALUE;
        }
        // When mode differs from cacheLoadType taken as 1 or 0 (say mode 0 with cacheLoadType
        // true), dialog settings are applied and existing drafts cleared, so the loop below can
        // refill them.
        if (mode != (ctrl.cacheLoadType ? 1 : 0)) {
            ctrl.applyDialogsSettings(messages_dialogs.dialogs);
            ctrl.getMediaDataController().clearDrafts();
        }
        b = (byte) mode;
        // The second argument is true exactly when mode equals that cache flag value.
        ctrl.putUsers(messages_dialogs.users, b == (ctrl.cacheLoadType ? 1 : 0));
        ctrl.putChats(messages_dialogs.chats, b == (ctrl.cacheLoadType ? 1 : 0));

        if (user_fulls != null) {
            for (int a = 0; a < user_fulls.size(); a++) {
                TLRPC.UserFull userFull = (TLRPC.UserFull) user_fulls.get(a);
                long did = userFull.id;
                ctrl.fullUsers.put(did, userFull);
                ctrl.dialogTracker.onUserFullUpdated(did);
            }
        }
        if (encryptedChats != null) {
            for (int a = 0; a < encryptedChats.size(); a++) {
                TLRPC.EncryptedChat encryptedChat = (TLRPC.EncryptedChat) encryptedChats.get(a);
                if (encryptedChat instanceof TLRPC.TL_encryptedChat) {
                    int ver = encryptedChat.layer;
                    // Only the low 16 bits of layer are compared. A layer of 0x00010090 gives 144,
                    // below 151, so a layer update is sent before the chat is stored.
                    if ((ver & 0xffff) < 151) {
                        ctrl.getSecretChatHelper().sendLayerUpdate(encryptedChat, null);
                    }
                }
                ctrl.putEncryptedChat(encryptedChat, true);
            }
        }

        // The loading flag for this folder is cleared only for non-cache loads whose mode is
        // neither the unknown nor the channel load type.
        if (!from_cache && mode != ctrl.unknownLoadType && mode != ctrl.channelLoadType) {
            ctrl.dialogsLoadingByFolder.put(folderId, false);
        }
        ctrl.dialogsLoaded = true;
        boolean additionalDirty = false;
        int messagesAdded_d = 0;

        int maxDate;
        // On a cache load with a non-empty allDialogs, maxDate is the last_message_date of the
        // entry MathUtils2.getFromEnd(1, ...) returns. In every other case it stays 0.
        if (from_cache) {
            if (!ctrl.allDialogs.isEmpty())
                maxDate = ((TLRPC.Dialog) MathUtils2.getFromEnd(1, ctrl.allDialogs)).last_message_date;
            else maxDate = 0;
        } else maxDate = 0;
        for (int a = 0; a < message_ids.size(); a++) {
            long id = message_ids.keyAt(a);
            TLRPC.Dialog dialog = (TLRPC.Dialog) message_ids.valueAt(a);
            TLRPC.Dialog oldDialog = (TLRPC.Dialog) ctrl.dialogsById.get(id);
            // folder_id is copied onto a known dialog before the date filter, so even a dialog
            // skipped by that filter still moves folder.
            if (from_cache && oldDialog != null) {
                oldDialog.folder_id = dialog.folder_id;
            }
            // With maxDate 1000, a cached dialog dated 900 is skipped. A maxDate of 0 disables the
            // filter.
            if (from_cache && maxDate != 0 && dialog.last_message_date < maxDate) {
                continue;
            }
            if (mode != (ctrl.cacheLoadType ? 1 : 0)) {
                ctrl.getMediaDataController().updateDraft(dialog.id, 0, dialog.draft);
            }
            if (mode != (ctrl.cacheLoadType ? 1 : 0) && dialog.draft instanceof TLRPC.TL_draftMessage) {
                ctrl.getMediaDataController().saveDraft(dialog.id, 0, dialog.draft, null, false);
            }
            // Counts dialogs that lie outside the requested folder. The count later decides
            // whether folder 1 is also marked as fully loaded.
            if (dialog.folder_id != folderId) {
                messagesAdded_d++;
            }

            ArrayList messages = (ArrayList) min_dialog_id.get(dialog.id);

            if (oldDialog != null) {
                // Notification settings are overwritten only when mode differs from the cache flag
                // value, while pinned state is always taken from the new dialog.
                if (mode != (ctrl.cacheLoadType ? 1 : 0)) {
                    oldDialog.notify_settings = dialog.notify_settings;
                }
                oldDialog.pinned = dialog.pinned;
                oldDialog.pinnedNum = dialog.pinnedNum;
            } else {
                // A dialog not yet known is stored together with its messages. Each message with
                // channel_id 0 is indexed by id, and also by random_id when that is non-zero.
                // additionalDirty records that something new arrived.
                ctrl.dialogsById.put(id, dialog);
                ctrl.dialogMessagesById.put(id, messages);
                if (messages != null) {
                    for (int b1 = 0; b1 < messages.size(); b1++) {
                        MessageObject messageObject = (MessageObject) messages.get(b1);
                        if (messageObject != null && messageObject.message.peer_id.channel_id == 0) {
                            ctrl.messagesById.put(messageObject.getId(), messageObject);
                            long rd = messageObject.message.random_id;
                            if (rd != 0) {
                                ctrl.messagesByRandomId.put(rd, messageObject);
                            }
                        }
                    }
                }
                if (ctrl.dialogTracker.isTracked(id)) {
                    ctrl.dialogTracker.refresh(id);
                }
                additionalDirty = true;
                continue;
            }

            ArrayList<MessageObject> dialogMessage = (ArrayList) ctrl.dialogMessagesById.get(id);
            boolean hasDeleted = false;
            // If any message in the existing list is marked deleted, the second replacement rule
            // below is used.
            for (int b1 = 0; dialogMessage != null && b1 < dialogMessage.size(); ++b1) {
                MessageObject obj = dialogMessage.get(b1);
                if (obj == null) continue;
                if (obj.deleted) {
                    hasDeleted = true;
                    break;
                }
            }

            boolean replace;
            // With old messages present, none deleted and a non-positive old top_message, the new
            // dialog wins when mode differs from the cache flag value or when it is not older.
            // Otherwise it wins when its top_message is not smaller, or when the message lists
            // differ in presence or size. For example, old top 50, new top 40 and both lists of
            // size 1 keeps the old dialog.
            if (dialogMessage != null && !hasDeleted && oldDialog.top_message <= 0) {
                replace = mode != (ctrl.cacheLoadType ? 1 : 0) || oldDialog.last_message_date <= dialog.last_message_date;
            } else {
                replace = dialog.top_message >= oldDialog.top_message
                        || (dialogMessage == null) != (messages == null)
                        || dialogMessage != null && messages != null && dialogMessage.size() != messages.size();
            }
            if (!replace) {
                continue;
            }

            ctrl.dialogsById.put(id, dialog);
            ctrl.dialogMessagesById.put(id, messages);

            // Old messages are unindexed before the new ones go in. By-id removal applies only to
            // channel_id 0, while random_id entries are removed for any message.
            if (dialogMessage != null) {
                for (int b1 = 0; b1 < dialogMessage.size(); b1++) {
                    MessageObject messageObject = dialogMessage.get(b1);
                    if (messageObject != null) {
                        if (messageObject.message.peer_id.channel_id == 0) {
                            ctrl.messagesById.remove(messageObject.getId());
                        }
                        long rd = messageObject.message.random_id;
                        if (rd != 0) {
                            ctrl.messagesByRandomId.remove(rd);
                        }
                    }
                }
            }

            if (messages != null) {
                for (int b1 = 0; b1 < messages.size(); b1++) {
                    MessageObject messageObject = (MessageObject) messages.get(b1);
                    if (messageObject != null && messageObject.message.peer_id.channel_id == 0) {
                        // A replacement message keeps the deleted flag of the old message with the
                        // same id, so a deletion seen locally survives a reload.
                        if (dialogMessage != null) {
                            for (int i = 0; i < dialogMessage.size(); i++) {
                                MessageObject object = dialogMessage.get(i);
                                if (object != null && object.getId() == messageObject.getId()) {
                                    messageObject.deleted = object.deleted;
                                    break;
                                }
                            }
                        }
                        ctrl.messagesById.put(messageObject.getId(), messageObject);
                        long rd = messageObject.message.random_id;
                        if (rd != 0) {
                            ctrl.messagesByRandomId.put(rd, messageObject);
                        }
                    }
                }
            }
            if (ctrl.dialogTracker.isTracked(id)) {
                ctrl.dialogTracker.refresh(id);
            }
        }
        // allDialogs is rebuilt from every entry in dialogsById, not only from this page, leaving
        // out any id present in hiddenDialogs.
        ctrl.allDialogs.clear();
        for (int a = 0, size = ctrl.dialogsById.size(); a < size; a++) {
            TLRPC.Dialog dialog = (TLRPC.Dialog) ctrl.dialogsById.valueAt(a);
            if (ctrl.hiddenDialogs.indexOfKey(dialog.id) < 0) {
                ctrl.allDialogs.add(dialog);
            }
        }

        // folderDrafts is passed only for cache loads; server loads pass null.
        ctrl.rebuildDialogs(from_cache ? max_id_dialog : null);

        LongSparseArray selection = ctrl.getMediaDataController().drafts;
        // Only the draft stored under key 0 of each dialog's draft map is applied. Dialogs without
        // one are skipped.
        for (int a = 0, size = selection.size(); a < size; a++) {
            LongSparseArray mids = (LongSparseArray) selection.valueAt(a);
            TLRPC.DraftMessage draftMessage = (TLRPC.DraftMessage) mids.get(0L);
            if (draftMessage == null) continue;
            ctrl.applyDraft(selection.keyAt(a), draftMessage);
        }

        if (mode != ctrl.channelLoadType && mode != ctrl.unknownLoadType) {
            if (!from_cache) {
                // The folder counts as ended when the page is empty or its size differs from
                // dialogsCount, and only when mode is 0. Asking for 100 and getting 37 marks the
                // end.
                ctrl.dialogsEndReached.put(folderId, (messages_dialogs.dialogs.size() == 0 || messages_dialogs.dialogs.size() != foldersToCheck) && b == 0);
                // If a folder-0 load received between 1 and 19 dialogs from other folders, folder
                // 1 is marked as ended too. It is also marked server-ended when folder 0's first
                // load offset is Integer.MAX_VALUE.
                if (messagesAdded_d > 0 && messagesAdded_d < 20 && folderId == 0) {
                    ctrl.dialogsEndReached.put(1, true);
                    if (ctrl.getUserConfig().getDialogLoadOffsets(folderId)[0] == Integer.MAX_VALUE) {
                        ctrl.serverDialogsEndReached.put(1, true);
                    }
                }
                if (!hasDiffs) {
                    ctrl.serverDialogsEndReached.put(folderId, (messages_dialogs.dialogs.size() == 0 || messages_dialogs.dialogs.size() != foldersToCheck) && b == 0);
                }
            }
        }
        int dialogsLoadedTill = ctrl.getUserConfig().getTotalDialogsCount(folderId);
        long[] pinnedDialogsIds_ = ctrl.getUserConfig().getDialogLoadOffsets(folderId);
        // Applies to a server load that is not the first page, with fewer than 400 dialogs counted
        // for the folder and a first offset other than -1 or Integer.MAX_VALUE. In that case 100
        // more dialogs are requested from offset 0.
        if (!hasDiffs && !from_cache && dialogsLoadedTill < 400 && pinnedDialogsIds_[0] != -1 && pinnedDialogsIds_[0] != Integer.MAX_VALUE) {
            ctrl.loadDialogs(folderId, 0, 100, false, null);
        }
        ctrl.getNotificationCenter().postNotification(NotificationCenter.dialogsNeedReload);

        // A cache load stores syncId as migrateOffsetId and clears migratingDialogs before the
        // migration check below. A stored id other than -1 therefore starts a migration request in
        // this same run.
        if (from_cache) {
            ctrl.getUserConfig().migrateOffsetId = syncId_1;
            ctrl.getUserConfig().saveConfig(false);
            ctrl.migratingDialogs = false;
            ctrl.getNotificationCenter().postNotification(NotificationCenter.dialogsFromCacheLoaded);
        } else {
            // The changelog check runs once per controller. A request goes out when lastAppVersion
            // is known and either differs from DebugFlags.appVersion or the firstChangelogShown
            // preference is still false; that preference is then set.
            if (!ctrl.changelogChecked) {
                ctrl.changelogChecked = true;
                SharedPreferences preferences = ApplicationLoader.applicationContext.getSharedPreferences("userconfing", Context.MODE_PRIVATE);
                boolean showSet = preferences.getBoolean("firstChangelogShown", false);
                if (SharedConfig.lastAppVersion != null && (!SharedConfig.lastAppVersion.equals(DebugFlags.appVersion) || !showSet)) {
                    if (!showSet) {
                        preferences.edit().putBoolean("firstChangelogShown", true).apply();
                    }
                    TLRPC.TL_help_getAppChangelog req = new TLRPC.TL_help_getAppChangelog();
                    req.prev_app_version = SharedConfig.lastAppVersion;
                    ctrl.getConnectionsManager().sendRequest(req, new ControllerRequestDelegate(ctrl, (byte) 0));
                }
            }
            // When nothing new was added, mode equals the cache flag value and the folder is at
            // its end, the same page size is requested again.
            if (!additionalDirty && mode == (ctrl.cacheLoadType ? 1 : 0) && ctrl.dialogsEndReached.get(folderId)) {
                ctrl.loadDialogs(folderId, 0, foldersToCheck, false, null);
            }
        }
        int newTaskId = ctrl.getUserConfig().migrateOffsetId;
        int newTaskDate = ctrl.getUserConfig().migrateOffsetDate;
        long newTaskChannelId = ctrl.getUserConfig().migrateOffsetChannelId;
        long user_id = ctrl.getUserConfig().migrateOffsetUserId;
        long chat_id = ctrl.getUserConfig().migrateOffsetChatId;
        long access_hash = ctrl.getUserConfig().migrateOffsetAccess;
        // migratingDialogs keeps a second migration request from starting while one is running,
        // and a stored id of -1 means no migration is pending.
        if (!ctrl.migratingDialogs && newTaskId != -1) {
            ctrl.migratingDialogs = true;
            TLRPC.TL_messages_getDialogs req1 = new TLRPC.TL_messages_getDialogs();
            req1.exclude_pinned = true;
            req1.limit = 100;
            req1.offset_id = newTaskId;
            req1.offset_date = newTaskDate;
            if (DebugFlags.logsEnabled) {
                // offset_date is in seconds, so it is multiplied by 1000 for the millisecond date
                // formatter.
                FileLog.debug("start migrate with id " + req1.offset_id + " date " + LocaleController.getInstance().getDateTimeFormat().format(((long) req1.offset_date) * 1000));
            }
            // An offset id of 0 uses an empty peer. Otherwise the peer type is chosen by which id
            // is non-zero, checking channel first, then user, then chat. All three peer types take
            // the stored access hash.
            if (newTaskId == 0) {
                req1.offset_peer = new TLRPC.TL_inputPeerEmpty();
            } else {
                if (newTaskChannelId != 0) {
                    req1.offset_peer = new TLRPC.TL_inputPeerChannel();
                    req1.offset_peer.channel_id = newTaskChannelId;
                } else if (user_id != 0) {
                    req1.offset_peer = new TLRPC.TL_inputPeerUser();
                    req1.offset_peer.user_id = user_id;
                } else {
                    req1.offset_peer = new TLRPC.TL_inputPeerChat();
                    req1.offset_peer.chat_id = chat_id;
                }
                req1.offset_peer.access_hash = access_hash;
            }
            ctrl.getConnectionsManager().sendRequest(req1, new ControllerOffsetDelegate(ctrl, newTaskId, (byte) 2));
        }

        // Updates queued while this page was loading are applied only after the dialogs are in
        // place.
        if (!pendingUpdates1.isEmpty()) {
            ctrl.processUpdates(pendingUpdates1, 0L);
        }

        // Unread marks are requested at most once per controller, and only while the user config
        // does not record them as loaded.
        if (!ctrl.unreadMarksRequested && !ctrl.getUserConfig().unreadMarksLoaded) {
            ctrl.unreadMarksRequested = true;
            TLRPC.TL_messages_getDialogUnreadMarks req1 = new TLRPC.TL_messages_getDialogUnreadMarks();
            ctrl.getConnectionsManager().sendRequest(req1, new ControllerRequestDelegate(ctrl, (byte) 14));
        }

        if (messages_dialogs.dialogs != null) {
            for (int c = 0; c < messages_dialogs.dialogs.size(); ++c) {
                TLRPC.Dialog dialog = messages_dialogs.dialogs.get(c);
                long did = dialog.id;
                // The chat id passed is the negated dialog id, so a pending dialog -123 loads chat
                // 123.
                if (ctrl.isPendingChat(did) || ctrl.isPendingChatFull(did)) {
                    ctrl.chatLoader.loadChat(0, -did, true);
                }
            }
        }
    }
}

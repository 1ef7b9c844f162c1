/*
 * Runnable that holds one list and a mode byte and, when run, performs one MessagesStorage job
 * chosen by that mode. The jobs include rewriting or deleting database rows, cancelling file
 * loads, syncing reaction tags and saved-message dialogs, replacing dialog states and posting
 * notifications. What the list holds depends on the mode. Modes that share a body are grouped in
 * the switch, and any mode without a case deletes quick-reply messages by topic id. Mode 4 creates
 * further mode 12 tasks, one per dialog with that dialog's message ids, and queues them on the UI
 * thread.
 */
package unnamed;
import org.telegram.messenger.DownloadController;

import android.text.TextUtils;
import android.util.Pair;

import androidx.collection.LongSparseArray;

import java.util.ArrayList;
import java.util.HashSet;

import org.telegram.SQLite.SQLiteCursor;
import org.telegram.SQLite.SQLiteDatabase;
import org.telegram.SQLite.SQLitePreparedStatement;
import org.telegram.messenger.AccountInstance;
import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.FileLoader;
import org.telegram.messenger.MessageObject;
import org.telegram.messenger.MessagesStorage;
import org.telegram.tgnet.NativeByteBuffer;
import org.telegram.tgnet.TLRPC;
import org.telegram.tgnet.tl.TL_account;

public final class StorageTask implements Runnable {
    public final ArrayList items;
    public final MessagesStorage owner;
    /**
     * Selects the job in run; a value without a matching case takes the default quick-reply
     * deletion.
     */
    public final byte mode;

    public StorageTask(MessagesStorage owner, ArrayList items, byte mode) {
        this.mode = mode;
        this.owner = owner;
        this.items = items;
    }

    @Override
    public final void run() {
        // In modes 6 and 11 this records whether any dialog changed; in mode 17 it marks an open
        // transaction.
        boolean commit = false;
        MessagesStorage storage = this.owner;
        ArrayList list = this.items;
        switch (this.mode) {
            case 0:
                SQLitePreparedStatement state = null;
                try {
                    // The table is emptied first so that only the given links remain. Each link is
                    // stored with its list position as the second column, so the third link gets 2
                    // and the order is kept.
                    storage.database.executeFast("DELETE FROM business_links").stepThis().dispose();
                    state = storage.database.executeFast("REPLACE INTO business_links VALUES(?, ?)");
                    for (int i = 0; i < list.size(); ++i) {
                        TL_account.TL_businessChatLink link = (TL_account.TL_businessChatLink) list.get(i);
                        NativeByteBuffer data = new NativeByteBuffer(link.getObjectSize());
                        link.serializeToStream(data);
                        // requery resets the statement so it can be bound and stepped again for
                        // the next link.
                        state.requery();
                        state.bindByteBuffer(1, data);
                        state.bindInteger(2, i);
                        state.step();
                        data.reuse();
                    }
                } catch (Exception e) {
                    Logger2.logException(e);
                } finally {
                    if (state != null) {
                        state.dispose();
                    }
                }
                break;
            case 1:
                try {
                    // With no database the delete is skipped without any log.
                    if (storage.database != null) {
                        // The ids are joined into the IN list, so [3, 7] gives IN (3, 7).
                        storage.database.executeFast("DELETE FROM story_drafts WHERE id IN (" + TextUtils.join((CharSequence) ", ", (Iterable) list) + ")").stepThis().dispose();
                    }
                } catch (Exception e) {
                    Logger2.logException(e);
                }
                break;
            case 2:
                // Each Pair holds a Long dialog id first and an Integer second; they are passed to
                // handleDialogEntry as the Integer, then the id, then false.
                for (Pair p : (ArrayList<Pair>) list) {
                    ((AccountHolder) storage).getMessagesController().handleDialogEntry((Integer) p.second, ((Long) p.first).longValue(), false);
                }
                break;
            case 3:
            case 16:
                // Changes are saved only when applyChanges reports a change; modes 3, 16 and 20
                // all run this same logic.
                if (((AccountHolder) storage).getMessagesController().getListSyncController().applyChanges(list)) {
                    ((AccountHolder) storage).getMessagesController().getListSyncController().saveChanges();
                }
                break;
            case 4:
                SQLiteCursor cursor = null;
                try {
                    LongSparseArray fDialogs = new LongSparseArray();
                    // Finds message and dialog ids for the given random ids and groups the message
                    // ids per dialog. For example, rows (5, 100), (6, 100) and (9, 200) give 100
                    // -> [5, 6] and 200 -> [9].
                    cursor = storage.database.queryFinalized("SELECT mid, uid FROM randoms_v2 WHERE random_id IN(" + TextUtils.join((CharSequence) ",", (Iterable) list) + ")");
                    while (cursor.next()) {
                        long did = cursor.longValue(1);
                        ArrayList<Integer> dialogs = (ArrayList) fDialogs.get(did);
                        if (dialogs == null) {
                            dialogs = new ArrayList<>();
                            fDialogs.put(did, dialogs);
                        }
                        dialogs.add(cursor.intValue(0));
                    }
                    // The cursor is disposed and nulled before the per-dialog work, so the finally
                    // block does not dispose it a second time.
                    cursor.dispose();
                    cursor = null;
                    if (!fDialogs.isEmpty()) {
                        for (int i = 0; i < fDialogs.size(); ++i) {
                            long did = fDialogs.keyAt(i);
                            ArrayList<Integer> ids = (ArrayList) fDialogs.valueAt(i);
                            // For each dialog, a mode 12 task posts that dialog's ids from the UI
                            // thread, while the storage updates below run on the current thread.
                            AndroidUtilities.runOnUIThread(new StorageTask(storage, ids, (byte) 12));
                            storage.updateDialogsForMessages(ids, null, null, null, null);
                            storage.markMessagesAsDeleted(0, 0, did, ids, true);
                            storage.updateDialogsWithDeletedMessages(did, 0L, ids, null);
                        }
                    }
                    // On success the method returns here; the finally block still runs but finds
                    // the cursor null.
                    return;
                } catch (Exception e) {
                    storage.handleException(e);
                } finally {
                    if (cursor != null) {
                        cursor.dispose();
                    }
                }
                break;
            case 5:
            case 8:
            case 10:
            case 15:
            case 19:
                // Modes 5, 8, 10, 15 and 19 all hand the whole list to cancelLoadFiles.
                storage.getFileLoader().cancelLoadFiles(list);
                break;
            case 6:
                // For each record the old and new tag reactions are keyed by hash. Tags found only
                // in the old set are removed, and tags found only in the new set are added,
                // through updateReactionTag. A dialog is queued for reload only when that call
                // returns true.
                HashSet dialogsToUpdate = new HashSet<>();
                LongSparseArray currentReactions = new LongSparseArray();
                LongSparseArray newReactions = new LongSparseArray();
                for (int i = 0; i < list.size(); ++i) {
                    ReactionRecord data = (ReactionRecord) list.get(i);
                    TLRPC.MessageReactions oldReactions = data.oldReactions;
                    long did = data.dialogId;
                    TLRPC.MessageReactions newReactionsObject = data.newReactions;
                    // Both maps are reused across records and cleared each time, so hashes from
                    // one message never leak into the next.
                    currentReactions.clear();
                    newReactions.clear();
                    // A side counts only when results exist and reactions_as_tags is set;
                    // otherwise it stays empty. For example, a null old set makes every new tag an
                    // addition.
                    if (oldReactions != null && oldReactions.results != null && oldReactions.reactions_as_tags) {
                        for (int j = 0; j < oldReactions.results.size(); ++j) {
                            VisibleReaction reaction = VisibleReaction.fromReaction(oldReactions.results.get(j).reaction);
                            currentReactions.put(reaction.hash, reaction);
                        }
                    }
                    if (newReactionsObject != null && newReactionsObject.results != null && newReactionsObject.reactions_as_tags) {
                        for (int j = 0; j < newReactionsObject.results.size(); ++j) {
                            VisibleReaction reaction = VisibleReaction.fromReaction(newReactionsObject.results.get(j).reaction);
                            newReactions.put(reaction.hash, reaction);
                        }
                    }
                    for (int j = 0; j < currentReactions.size(); ++j) {
                        long hash = currentReactions.keyAt(j);
                        VisibleReaction reaction = (VisibleReaction) currentReactions.valueAt(j);
                        if (!newReactions.containsKey(hash) && ((AccountHolder) storage).getMessagesController().updateReactionTag(did, reaction, false)) {
                            dialogsToUpdate.add(Long.valueOf(did));
                            commit = true;
                        }
                    }
                    for (int j = 0; j < newReactions.size(); ++j) {
                        long hash = newReactions.keyAt(j);
                        VisibleReaction reaction = (VisibleReaction) newReactions.valueAt(j);
                        if (!currentReactions.containsKey(hash) && ((AccountHolder) storage).getMessagesController().updateReactionTag(did, reaction, true)) {
                            dialogsToUpdate.add(Long.valueOf(did));
                            commit = true;
                        }
                    }
                }
                // Dialogs are reloaded once for the whole batch, and the HashSet holds each dialog
                // id once.
                if (commit && !dialogsToUpdate.isEmpty()) {
                    ((AccountHolder) storage).getMessagesController().reloadDialogs(dialogsToUpdate);
                }
                break;
            case 7:
                // Both collections are cleared before refilling so they match the list exactly.
                // Each state's index becomes its list position, and it is also mapped by id, so
                // with a duplicate id the map keeps the later state.
                storage.dialogStates.clear();
                storage.dialogStatesById.clear();
                storage.dialogStates.addAll(list);
                for (int i = 0; i < list.size(); ++i) {
                    ((DialogState) list.get(i)).index = i;
                    storage.dialogStatesById.put(((DialogState) list.get(i)).id, (DialogState) list.get(i));
                }
                // Listeners are notified only after both collections and all indices are set.
                storage.onDialogStatesChanged();
                break;
            case 9:
                DownloadController dc = ((AccountHolder) storage).getDownloadController();
                for (Pair pair : (ArrayList<Pair>) list) {
                    // Each Pair is a key into the download controller's downloads map; keys with
                    // no entry are skipped.
                    MessageHolder2 entry = (MessageHolder2) dc.downloads.get(pair);
                    if (entry != null) {
                        // A document is cancelled directly. For a photo, only the size closest to
                        // the full photo size is cancelled, and nothing is cancelled if no size is
                        // found.
                        if (entry.payload instanceof TLRPC.Document) {
                            dc.getFileLoader().cancelDocumentLoad((TLRPC.Document) entry.payload);
                        } else if (entry.payload instanceof TLRPC.Photo) {
                            TLRPC.PhotoSize fullSize = FileLoader.getClosestPhotoSize(((TLRPC.Photo) entry.payload).sizes, AndroidUtilities.getPhotoSize(false), false, null, false);
                            if (fullSize != null) {
                                dc.getFileLoader().cancelFileLoad(null, null, null, fullSize.location, null, null);
                            }
                        }
                    }
                }
                break;
            case 11:
                HashSet dialogsToUpdate_1 = new HashSet<>();
                long[] newTaskId = {0};
                for (int i = 0; i < list.size(); ++i) {
                    AccountInstance mediaData = storage.getMediaDataController();
                    // Each element is a message id, and the first pending message with that id is
                    // used.
                    int task = (int) list.get(i);
                    MessageObject obj = null;
                    for (int a = 0; a < mediaData.pendingMessages.size(); ++a) {
                        if (((MessageObject) mediaData.pendingMessages.get(a)).getId() == task) {
                            obj = (MessageObject) mediaData.pendingMessages.get(a);
                            break;
                        }
                    }
                    boolean value = false;
                    long id = 0;
                    // Only messages whose dialog id equals the client user id are applied as saved
                    // messages; a matched message is removed from the pending list either way.
                    if (obj != null && MessageObject.getDialogId(obj.message) == mediaData.getUserConfig().getClientUserId()) {
                        value = mediaData.getMessagesController().updateSavedMessage(obj.message);
                        id = MessageObject.getSavedDialogId(mediaData.getUserConfig().getClientUserId(), obj.message);
                    }
                    mediaData.pendingMessages.remove(obj);
                    if (value) {
                        // The saved dialog id is queued only when updateSavedMessage reports a
                        // change.
                        dialogsToUpdate_1.add(newTaskId[0] = id);
                        commit = true;
                    }
                }
                if (commit) {
                    storage.getMessagesController().reloadDialogs(dialogsToUpdate_1);
                }
                break;
            case 12:
                // Notification 7 is posted with the id list, 0 and false; mode 4 queues this case
                // on the UI thread, once per dialog.
                storage.getNotificationCenter().postNotification(7, list, 0L, Boolean.FALSE);
                break;
            case 13:
                storage.getNotificationCenter().postNotification(59, list);
                break;
            case 14:
                // One notification 49 is posted per element rather than one for the whole list.
                for (int i = 0; i < list.size(); ++i) {
                    storage.getNotificationCenter().postNotification(49, list.get(i));
                }
                break;
            case 17:
                SQLitePreparedStatement s = null;
                try {
                    // All the updates run inside a single transaction.
                    storage.database.beginTransaction();
                    // set while the transaction is open; cleanup commits it after a failure
                    commit = true;
                    s = storage.database.executeFast("UPDATE messages_v2 SET imp = ? WHERE mid = ? AND uid = ?");
                    for (TLRPC.Message msg : (ArrayList<TLRPC.Message>) list) {
                        s.requery();
                        // A stickerVerified of 0 stores 1, 2 stores 2, and any other value stores
                        // 0; for example, 1 stores 0.
                        s.bindInteger(1, (msg.stickerVerified == 0) ? 1 : (msg.stickerVerified == 2 ? 2 : 0));
                        s.bindInteger(2, msg.id);
                        s.bindLong(3, MessageObject.getDialogId(msg));
                        s.step();
                    }
                    // The statement is disposed and nulled before the commit, so the finally block
                    // does not dispose it again.
                    s.dispose();
                    s = null;
                    storage.database.commitTransaction();
                    // Cleared after a successful commit so that the finally block does not commit
                    // a second time.
                    commit = false;
                } catch (Exception e) {
                    storage.handleException(e);
                } finally {
                    if (commit) {
                        SQLiteDatabase db = storage.database;
                        if (db != null) {
                            db.commitTransaction();
                        }
                    }
                    if (s != null) {
                        s.dispose();
                    }
                }
                break;
            case 18:
                // Each message object goes to processMessageObject in list order.
                for (MessageObject o : (ArrayList<MessageObject>) list) {
                    storage.getMessagesController().processMessageObject(o);
                }
                break;
            case 20:
                if (((AccountHolder) storage).getMessagesController().getListSyncController().applyChanges(list)) {
                    ((AccountHolder) storage).getMessagesController().getListSyncController().saveChanges();
                }
                break;
            case 21:
                storage.getMessagesController().putEntries(list, true);
                break;
            case 22:
                storage.getMessagesController().putPeerEntries(list, true);
                break;
            case 23:
                try {
                    // The user ids are joined with commas, so [10, 20] gives IN(10,20).
                    String uids = TextUtils.join(",", list);
                    storage.database.executeFast("DELETE FROM contacts WHERE uid IN(" + uids + ")").stepThis().dispose();
                } catch (Exception e) {
                    storage.handleException(e);
                }
                break;
            default:
                try {
                    // Reached by every mode without its own case; it deletes the quick-reply
                    // messages whose topic_id is in the list.
                    storage.database.executeFast("DELETE FROM quick_replies_messages WHERE topic_id IN (" + TextUtils.join((CharSequence) ", ", (Iterable) list) + ")").stepThis().dispose();
                } catch (Exception e) {
                    Logger2.logException(e);
                }
                break;
        }
    }
}

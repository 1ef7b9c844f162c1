/*
 * Writes a batch of per-message on/off states to local SQLite storage and then reconciles the
 * dialog or topic that owns them. It first reads the states already stored for the ids. It then
 * replaces every row with the new state, noting which ids had no row and which changed. If any id
 * had no row, a server request fetches the dialog, saved dialog or forum topic; otherwise a change
 * runs a DialogUpdateTask with the net count change. The two request flags use separate callback
 * and task codes, and both can fire.
 */
package unnamed;

import android.util.SparseBooleanArray;

import java.util.ArrayList;

import org.telegram.SQLite.SQLiteCursor;
import org.telegram.SQLite.SQLiteDatabase;
import org.telegram.SQLite.SQLiteException;
import org.telegram.SQLite.SQLitePreparedStatement;
import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.MessagesController;
import org.telegram.tgnet.ConnectionsManager;
import org.telegram.tgnet.TLRPC;
import org.telegram.tgnet.tl.TL_forum;

public final class MessageStateSync implements Runnable {
    public final MessagesController account;
    /**
     * Keys are message ids and values the new state, written as 1 for true and 0 for false;
     * SparseBooleanArray keeps its keys in ascending order, so ids are listed and visited that
     * way.
     */
    public final SparseBooleanArray messageIds;
    /**
     * When set, reconciliation uses callback codes 3, 4 and 5 and task code 1.
     */
    public final boolean requestMissing;
    /**
     * When set, reconciliation uses callback codes 0, 1 and 2 and task code 0; with both flags
     * set, two requests or two tasks go out.
     */
    public final boolean requestMissingAfter;
    /**
     * Zero means the rows belong to the dialog table. Any other value uses the topic table with
     * its extra topic_id column and filter, and selects the topic requests below.
     */
    public final long topicId;

    public final String dialogTable;
    public final long dialogId;
    public final String topicTable;

    public MessageStateSync(MessagesController account, SparseBooleanArray messageIds, long topicId, String dialogTable, long dialogId, String topicTable, boolean requestMissing, boolean requestMissingAfter) {
        this.account = account;
        this.messageIds = messageIds;
        this.topicId = topicId;
        this.dialogTable = dialogTable;
        this.dialogId = dialogId;
        this.topicTable = topicTable;
        this.requestMissing = requestMissing;
        this.requestMissingAfter = requestMissingAfter;
    }

    @Override
    public final void run() {
        ArrayList<Integer> enabledIds = new ArrayList<>();
        // Builds the SQL IN list; for example, ids 5, 9 and 12 give "5, 9, 12". The ids are int
        // keys joined straight into the query text.
        StringBuilder idList = new StringBuilder();
        int index = 0;
        while (index < this.messageIds.size()) {
            int messageId = this.messageIds.keyAt(index);
            if (idList.length() > 0) {
                idList.append(", ");
            }

            idList.append(messageId);
            ++index;
        }

        SparseBooleanArray storedStates = new SparseBooleanArray();
        long topicId = this.topicId;
        long dialogId = this.dialogId;
        // Read the states already stored for these messages
        try {
            SQLiteCursor cursor;
            if (topicId != 0) {
                cursor = this.account.getMessagesStorage().database.queryFinalized("SELECT message_id, state FROM " + this.topicTable + " WHERE message_id IN (" + idList + ") AND dialog_id = " + dialogId + " AND topic_id = " + topicId);
            } else {
                cursor = this.account.getMessagesStorage().database.queryFinalized("SELECT message_id, state FROM " + this.dialogTable + " WHERE message_id IN (" + idList + ") AND dialog_id = " + dialogId);
            }

            while (cursor.next()) {
                // Only a stored 1 counts as true; any other value reads as false.
                storedStates.put(cursor.intValue(0), cursor.intValue(1) == 1);
            }

            cursor.dispose();
        } catch (SQLiteException e) {
            // A failed read leaves storedStates empty, so every id then counts as missing and a
            // server request follows if a flag is set.
            e.printStackTrace();
        }

        // With an empty array, no rows are written and nothing is missing or changed, so no
        // request or task follows.
        boolean hasMissing = false;
        boolean hasChanged = false;
        // Net count change: +1 for each id switched to 1 and -1 for each switched to 0. For
        // example, stored {10: 0, 11: 1} and new {10: 1, 11: 0} give 0 while hasChanged is still
        // true, so the task runs with a delta of 0.
        int stateDelta = 0;
        for (int i = 0; i < this.messageIds.size(); i++) {
            int messageId = this.messageIds.keyAt(i);
            int state = this.messageIds.valueAt(i) ? 1 : 0;
            if (storedStates.indexOfKey(messageId) >= 0) {
                if ((storedStates.get(messageId) ? 1 : 0) != state) {
                    if (state == 0) {
                        --stateDelta;
                    } else {
                        ++stateDelta;
                    }

                    hasChanged = true;
                }
            } else {
                // A missing id does not affect stateDelta; one missing id is enough to choose the
                // server request over the local update.
                hasMissing = true;
            }

            // Collects every id whose new state is 1, changed or not; the list goes to both the
            // callback and the task.
            if (state != 0) {
                enabledIds.add(Integer.valueOf(messageId));
            }

            // Every id is written with REPLACE, even when its state is unchanged. The statement is
            // compiled and disposed per id, and a failure for one id is printed while the loop
            // goes on.
            if (topicId != 0) {
                try {
                    SQLiteDatabase database = this.account.getMessagesStorage().database;
                    // Column order is message id, state, dialog id, topic id; the dialog table
                    // below takes only the first three.
                    SQLitePreparedStatement statement = database.executeFast("REPLACE INTO " + this.topicTable + " VALUES(?, ?, ?, ?)");
                    statement.requery();
                    statement.bindInteger(1, messageId);
                    statement.bindInteger(2, state);
                    statement.bindLong(3, dialogId);
                    statement.bindLong(4, topicId);
                    statement.step();
                    statement.dispose();
                } catch (SQLiteException e) {
                    e.printStackTrace();
                }
            } else {
                try {
                    SQLiteDatabase database = this.account.getMessagesStorage().database;
                    SQLitePreparedStatement statement = database.executeFast("REPLACE INTO " + this.dialogTable + " VALUES(?, ?, ?)");
                    statement.requery();
                    statement.bindInteger(1, messageId);
                    statement.bindInteger(2, state);
                    statement.bindLong(3, dialogId);
                    statement.step();
                    statement.dispose();
                } catch (SQLiteException e) {
                    e.printStackTrace();
                }
            }
        }

        // Unknown rows are refreshed from the server; otherwise a changed state is applied locally
        if (this.requestMissing) {
            if (hasMissing) {
                // With a topic, only that topic is fetched: saved dialogs by the topic's input
                // peer under the parent dialog, and other dialogs by forum topic id.
                if (topicId != 0) {
                    if (this.account.isSavedDialog(dialogId)) {
                        TLRPC.TL_messages_getSavedDialogsByID request = new TLRPC.TL_messages_getSavedDialogsByID();
                        request.ids.add(this.account.getInputPeer(topicId));
                        request.parent_peer = this.account.getInputPeer(dialogId);
                        ConnectionsManager.getInstance(this.account.currentAccount).sendRequest(request, new DialogFetchCallback(this.account, dialogId, topicId, enabledIds, (byte) 4));
                    }
                    else {
                        TL_forum.TL_messages_getForumTopicsByID request = new TL_forum.TL_messages_getForumTopicsByID();
                        // The topic id is narrowed to int, so a value outside int range would be
                        // truncated.
                        request.topics.add(Integer.valueOf(((int) topicId)));
                        request.peer = this.account.getMessagesController().getInputPeer(dialogId);
                        ConnectionsManager.getInstance(this.account.currentAccount).sendRequest(request, new DialogFetchCallback(this.account, dialogId, topicId, enabledIds, (byte) 5));
                    }
                }
                else {
                    // Without a topic, the whole dialog is fetched through its input peer.
                    TLRPC.TL_messages_getPeerDialogs request = new TLRPC.TL_messages_getPeerDialogs();
                    TLRPC.TL_inputDialogPeer peer = new TLRPC.TL_inputDialogPeer();
                    peer.peer = this.account.getInputPeer(dialogId);
                    request.peers.add(peer);
                    ConnectionsManager.getInstance(this.account.currentAccount).sendRequest(request, new DialogFetchCallback(this.account, dialogId, topicId, enabledIds, (byte) 3));
                }
            }
            else if (hasChanged) {
                AndroidUtilities.runTask(new DialogUpdateTask(this.account, topicId, dialogId, stateDelta, enabledIds, (byte) 1));
            }
        }

        // Makes the same decision again with the other set of codes, independent of whether the
        // first block ran.
        if (this.requestMissingAfter) {
            if (hasMissing) {
                if (topicId != 0) {
                    if (this.account.isSavedDialog(dialogId)) {
                        TLRPC.TL_messages_getSavedDialogsByID request = new TLRPC.TL_messages_getSavedDialogsByID();
                        request.ids.add(this.account.getInputPeer(topicId));
                        request.parent_peer = this.account.getInputPeer(dialogId);
                        ConnectionsManager.getInstance(this.account.currentAccount).sendRequest(request, new DialogFetchCallback(this.account, dialogId, topicId, enabledIds, (byte) 1));
                    }
                    else {
                        TL_forum.TL_messages_getForumTopicsByID request = new TL_forum.TL_messages_getForumTopicsByID();
                        request.topics.add(Integer.valueOf(((int) topicId)));
                        request.peer = this.account.getMessagesController().getInputPeer(dialogId);
                        ConnectionsManager.getInstance(this.account.currentAccount).sendRequest(request, new DialogFetchCallback(this.account, dialogId, topicId, enabledIds, (byte) 2));
                    }
                }
                else {
                    TLRPC.TL_messages_getPeerDialogs request = new TLRPC.TL_messages_getPeerDialogs();
                    TLRPC.TL_inputDialogPeer peer = new TLRPC.TL_inputDialogPeer();
                    peer.peer = this.account.getInputPeer(dialogId);
                    request.peers.add(peer);
                    ConnectionsManager.getInstance(this.account.currentAccount).sendRequest(request, new DialogFetchCallback(this.account, dialogId, topicId, enabledIds, (byte) 0));
                }
            }
            else if (hasChanged) {
                AndroidUtilities.runTask(new DialogUpdateTask(this.account, topicId, dialogId, stateDelta, enabledIds, (byte) 0));
            }
        }
    }
}

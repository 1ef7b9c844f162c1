/*
 * Runs one storage job chosen by the type byte, applying the single id given at construction.
 * Types 0 and 2 delegate to the download controller and to folder clearing. Type 1 and every
 * unlisted type delete rows. Type 3 collects unread dialogs and the users, channels and encrypted
 * chats they refer to, then posts a DialogUpdateTask to the UI thread. Type 4 resets dialogs,
 * clears them or requests a page of them. The SQL branches catch and log their exceptions instead
 * of passing them on.
 */
package unnamed;

import android.text.TextUtils;

import androidx.collection.LongSparseArray;

import java.util.ArrayList;
import java.util.Locale;

import org.telegram.SQLite.SQLiteCursor;
import org.telegram.SQLite.SQLiteDatabase;
import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.DialogObject;
import org.telegram.messenger.FileLog;
import org.telegram.messenger.MessagesController;
import org.telegram.messenger.MessagesStorage;
import org.telegram.messenger.UserConfig;

public final class DatabaseTask implements Runnable
{
    public final byte type;
    public final MessagesStorage store;
    /**
     * Passed unchanged to whichever branch runs; in type 3 a negative value drops the folder
     * filter.
     */
    public final int id;

    public DatabaseTask(MessagesStorage store, int id, byte type) {
        this.type = type;
        this.store = store;
        this.id = id;
    }

    @Override
    public final void run()
    {
        byte type = this.type;
        int id = this.id;
        MessagesStorage store = this.store;

        switch (type)
        {
            case 0:
                store.getDownloadController().clearDownloads(id);
                break;

            case 1:
                try {
                    store.database.executeFast("DELETE FROM shortcut_widget WHERE id = " + id).stepThis().dispose();
                }
                catch (Exception e2) {
                    store.logException(e2);
                }
                break;

            case 2:
                store.clearFolder(id);
                break;

            case 3:

            	SQLiteCursor cursor = null;

            	try
            	{
	            	ArrayList userIds = new ArrayList<>();
	                ArrayList channelIds = new ArrayList<>();
	                ArrayList encryptedIds = new ArrayList<>();

	                // Maps each kept dialog id to its last message id, unread count and date, for
	                // the UI task.
	                LongSparseArray selection = new LongSparseArray();

	                SQLiteDatabase database = store.database;

	                // a negative id means all folders
	                if (id >= 0) {
	                    cursor = database.queryFinalized(String.format(Locale.US, "SELECT did, last_mid, unread_count, date FROM dialogs WHERE unread_count > 0 AND folder_id = %1$d", id));
	                }
	                else {
	                    cursor = database.queryFinalized("SELECT did, last_mid, unread_count, date FROM dialogs WHERE unread_count > 0");
	                }

	                while (cursor.next()) {

	                    long did = cursor.longValue(0);

	                    // Hidden dialogs get no state and trigger no entity loads.
	                    if (DialogObject.isHidden(did)) continue;

	                    DialogState state = new DialogState();
	                    state.lastMid = cursor.intValue(1);
	                    state.unreadCount = cursor.intValue(2);
	                    state.date = cursor.intValue(3);
	                    // The state is keyed by the original did, before the channel branch
	                    // negates its local copy.
	                    selection.put(did, state);

	                    if (DialogObject.isEncryptedDialog(did)) {

	                        // Keeps the low 32 bits of the dialog id; a did whose low word is 7
	                        // yields 7, whatever its high word holds.
	                        int interlocutorId = (int)(did & 4294967295L);

	                        if (!encryptedIds.contains(interlocutorId)) {
	                            encryptedIds.add(interlocutorId);
	                        }
	                    }
	                    else if (DialogObject.isChannel(did)) {

	                        // Collected negated, so a did of -100 is passed to loadChats as 100;
	                        // the contains checks keep every list free of duplicates.
	                        did = -did;

	                        if (!channelIds.contains(did)) {
	                            channelIds.add(did);
	                        }
	                    }
	                    else if (!userIds.contains(did)) { userIds.add(did); }
	                }

	                // Nulling after dispose stops the finally block from disposing the cursor a
	                // second time.
	                cursor.dispose(); cursor = null; ArrayList users = new ArrayList<>();
	                ArrayList chats = new ArrayList<>();
	                ArrayList encryptedChats = new ArrayList<>();

	                // Encrypted chats load first and are given userIds, and loadUsers reads that
	                // list afterwards; each load is skipped when its list is empty.
	                if (!encryptedIds.isEmpty()) { store.loadEncryptedChats(TextUtils.join(",", encryptedIds), encryptedChats, userIds); }
	                if (!userIds.isEmpty()) { store.loadUsers(userIds, users, false); }
	                if (!channelIds.isEmpty()) { store.loadChats(TextUtils.join(",", channelIds), chats); }

	                // Posted only when every step succeeded; an exception sends nothing to the UI
	                // and goes to logException.
	                AndroidUtilities.runOnUIThread(new DialogUpdateTask(store, users, chats, encryptedChats, selection, (byte) 0)); }
            	catch (Exception e2) {
            		store.logException(e2);
            	}
            	finally { if (cursor != null) { cursor.dispose(); }} break;

            case 4:

                MessagesController accountController = store.getMessagesController();
                UserConfig userConfig = accountController.getUserConfig();

                // When the first value read for id equals Integer.MAX_VALUE, no page is requested:
                // id 1 clears the controller's loading flag and resets dialogs, and any other id
                // clears that id's dialogs.
                if (userConfig.readConfig(id)[0] == 2147483647) {
                    if (id == 1) {
                        accountController.dialogsLoading = false;
                        accountController.resetDialogs();
                    }
                    else {
                        accountController.clearDialogs(id);
                    }
                }
                else {
                    accountController.loadDialogPage(id, 0, 10, false, new MessagesLoadTask2(accountController, id, (byte) 2));
                }

                break;
            
            default:
            	
            	try {
            		
            		SQLiteDatabase database = store.database;
            		// The break inside try exits after both deletes; if the first fails, the
            		// second is skipped and the error goes to FileLog rather than logException.
            		database.executeFast("DELETE FROM business_replies WHERE topic_id = " + id).stepThis().dispose();
            		database.executeFast("DELETE FROM quick_replies_messages WHERE topic_id = " + id).stepThis().dispose();
            		
            		break;
            	}
            	catch (Exception e) {
            		FileLog.logException(e);
            	}
        }
    }
}

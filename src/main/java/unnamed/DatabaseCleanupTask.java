/*
 * Runs one storage job on a MessagesStorage, chosen by the type byte and applied to the single
 * stored id. Most types delete rows keyed by that id from one or two tables. Type 1 gathers and
 * deletes a topic's messages, and type 6 loads channel admin participants and passes them to the
 * UI thread. Cursors are disposed in finally blocks, and failures are printed or passed to the
 * storage's handleException rather than thrown.
 */
package unnamed;

import androidx.collection.LongSparseArray;

import java.util.ArrayList;
import java.util.Locale;

import org.telegram.SQLite.SQLiteCursor;
import org.telegram.SQLite.SQLiteDatabase;
import org.telegram.SQLite.SQLiteException;
import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.MessageObject;
import org.telegram.messenger.MessagesController;
import org.telegram.messenger.MessagesStorage;
import org.telegram.tgnet.NativeByteBuffer;
import org.telegram.tgnet.TLRPC;

public final class DatabaseCleanupTask implements Runnable {

    public final MessagesStorage storage;
    public final long id;
    /**
     * Selects the branch in run: 0 through 6 each have a case, and any other value falls to the
     * default, which clears the dialog photo tables.
     */
    public final byte type;

    public DatabaseCleanupTask(MessagesStorage storage, long id, byte type) {
        this.type = type;
        this.storage = storage;
        this.id = id;
    }

    @Override
    public final void run() {
        switch (this.type) {
            case 0:
                try {
                    Locale locale = Locale.US;
                    // The id is concatenated into the SQL text as a decimal number; a failure here
                    // is only printed, while the other branches call handleException.
                    this.storage.database.executeFast("DELETE FROM topics WHERE did = " + this.id).stepThis().dispose();
                    return;
                } catch (SQLiteException e) {
                    e.printStackTrace();
                    return;
                }
            case 1:
                MessagesStorage self = this.storage;
                long dialogKey = this.id;

                // Collects the topic's message ids, adding messages whose topic matches but are not yet indexed
                SQLiteCursor cursor = null;
                try {
                    long userId = self.getUserConfig().getClientUserId();
                    SQLiteDatabase db = self.database;
                    Object[] args = new Object[2];
                    // The client user id fills the uid placeholder and this.id fills the topic_id
                    // placeholder, in that order.
                    args[0] = userId;
                    args[1] = dialogKey;

                    cursor = db.queryFinalized(
                            "SELECT mid FROM messages_topics WHERE uid = ? AND topic_id = ?",
                            args);

                    // Ids from the topic index come first; the scan below adds only ids not
                    // already present.
                    ArrayList<Integer> messageIds = new ArrayList<Integer>();
                    while (cursor.next()) {
                        messageIds.add(cursor.intValue(0));
                    }
                    cursor.dispose();
                    // Nulling the cursor after dispose stops the finally block from disposing it a
                    // second time; the same holds after each later dispose.
                    cursor = null;

                    // This second pass reads every message of the uid and deserializes each one
                    // not already listed, so its cost grows with all of that uid's messages, not
                    // just the topic's.
                    cursor = self.database.queryFinalized(
                            "SELECT mid, data FROM messages_v2 WHERE uid = ?",
                            userId);

                    while (cursor.next()) {
                        int mid = cursor.intValue(0);
                        if (!messageIds.contains(mid)) {
                            NativeByteBuffer bbRaw = cursor.byteBufferValue(1);
                            int dataSize = bbRaw.readInt32(false);
                            TLRPC.Message message = TLRPC.Message.TLdeserialize(bbRaw, dataSize, false);

                            // A message whose derived topic equals this.id is marked for deletion
                            // even though messages_topics did not list it.
                            long msgDialogKey = MessageObject.getTopicId(userId, message);
                            if (msgDialogKey == dialogKey) {
                                messageIds.add(mid);
                            }
                            // Only deserialized rows fetch a buffer, so only they release one;
                            // rows skipped by the contains check never read the blob.
                            bbRaw.reuse();
                        }
                    }

                    cursor.dispose();
                    cursor = null;

                    // With no matching ids, nothing is deleted and nothing is posted to the UI
                    // thread.
                    if (!messageIds.isEmpty()) {
                        self.deleteMessages(0, 0, userId, messageIds, true);
                        self.updateDialogsAfterDeletion(userId, -userId, messageIds, null);

                        // The UI-side follow-up runs on the main thread with the same id list and
                        // kind byte 9.
                        AndroidUtilities.runOnUIThread(new StorageRunnable(self, userId, messageIds, (byte) 9));
                    }
                } catch (Exception e) {
                    // A failure before deleteMessages, such as a deserialization error, leaves
                    // every gathered id undeleted and unreported.
                    self.handleException(e);
                } finally {
                    // Only a cursor still open after an exception reaches this dispose.
                    if (cursor != null) {
                        cursor.dispose();
                    }
                }
                return;
            case 2:
                try {
                    this.storage.database.executeFast("DELETE FROM story_pushes WHERE uid = " + this.id).stepThis().dispose();
                    return;
                } catch (Exception e) {
                    this.storage.handleException(e);
                    return;
                }
            case 3:
                try {
                    this.storage.database.executeFast("DELETE FROM wallpapers2 WHERE uid = " + this.id).stepThis().dispose();
                    return;
                } catch (Exception e) {
                    this.storage.handleException(e);
                    return;
                }
            case 4:
                try {
                    this.storage.database.executeFast("DELETE FROM media_counts_v2 WHERE uid = " + this.id).stepThis().dispose();
                    return;
                } catch (Exception e) {
                    this.storage.handleException(e);
                    return;
                }
            case 5:
                try {
                    this.storage.database.executeFast("DELETE FROM pending_tasks WHERE id = " + this.id).stepThis().dispose();
                    return;
                } catch (Exception e) {
                    this.storage.handleException(e);
                    break;
                }
            case 6:
                long channelId = this.id;
                MessagesStorage storage = this.storage;

                SQLiteCursor c = null;
                try {
                    // Rows are matched on did equal to the channel id; the uid column becomes the
                    // cache key below.
                    c = storage.database.queryFinalized(
                            "SELECT uid, data FROM channel_admins_v3 WHERE did = " + channelId);

                    // Rows with no blob, or whose blob does not deserialize to a participant, are
                    // left out of the map.
                    LongSparseArray participantsCache = new LongSparseArray();
                    while (c.next()) {
                        NativeByteBuffer data = c.byteBufferValue(1);
                        if (data != null) {
                            int ptr = data.readInt32(false);
                            TLRPC.ChannelParticipant participant =
                                    TLRPC.ChannelParticipant.TLdeserialize(data, ptr, false);
                            // The buffer is reused before the null check, so it is released even
                            // when deserialization yields null.
                            data.reuse();
                            if (participant != null) {
                                participantsCache.put(c.longValue(0), participant);
                            }
                        }
                    }

                    c.dispose();
                    c = null;

                    MessagesController msgController = storage.getMessagesController();
                    // The map is posted even when empty, so the controller is told about a channel
                    // with no stored admins.
                    AndroidUtilities.runOnUIThread(
                            new ControllerRunnable(msgController, channelId, participantsCache, true, (byte) 5));

                } catch (Exception e) {
                    storage.handleException(e);
                } finally {
                    if (c != null) c.dispose();
                }
                return;
            // If the first delete throws, the second table is not cleared.
            default:
                try {
                    this.storage.database.executeFast("DELETE FROM dialog_photos WHERE uid = " + this.id).stepThis().dispose();
                    this.storage.database.executeFast("DELETE FROM dialog_photos_count WHERE uid = " + this.id).stepThis().dispose();
                    return;
                } catch (Exception e) {
                    this.storage.handleException(e);
                    return;
                }
        }
    }
}

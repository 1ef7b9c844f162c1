/*
 * Runnable that adjusts the stored reply data of one channel message in the messages_v2 table. It
 * reads the serialized MessageReplies blob for the row matching mid and the negated channel id,
 * applies the reply delta, an optional recent repliers list and an optional max id, then writes
 * the blob back through a prepared UPDATE. Nothing is written when no row or no blob exists.
 * Exceptions go to the storage's handleError, and the finally block disposes whichever statement
 * or cursor is still held.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Locale;

import org.telegram.SQLite.SQLiteCursor;
import org.telegram.SQLite.SQLitePreparedStatement;
import org.telegram.messenger.MessagesStorage;
import org.telegram.tgnet.NativeByteBuffer;
import org.telegram.tgnet.TLRPC;

public final class RepliesUpdateTask implements Runnable {
    public final int maxId;
    public final long channelId;
    public final int repliesDelta;
    public final ArrayList recentRepliers;
    public final MessagesStorage storage;
    public final int messageId;
    public RepliesUpdateTask(MessagesStorage storage, int messageId, long channelId, int repliesDelta, ArrayList recentRepliers, int maxId) {
        this.storage = storage;
        this.messageId = messageId;
        this.channelId = channelId;
        this.repliesDelta = repliesDelta;
        this.recentRepliers = recentRepliers;
        this.maxId = maxId;
    }
    @Override
    public final void run() {
        SQLiteCursor cursor = null;
        SQLitePreparedStatement state = null;
        try {
            state = storage.database.executeFast("UPDATE messages_v2 SET replies_data = ? WHERE mid = ? AND uid = ?");
            // The uid is the negated channel id, the same value bound as the third UPDATE
            // parameter below.
            cursor = storage.database.queryFinalized(String.format(Locale.ENGLISH, "SELECT replies_data FROM messages_v2 WHERE mid = %d AND uid = %d", messageId, -channelId));
            TLRPC.MessageReplies replies = null;
            if (cursor.next()) {
                NativeByteBuffer data = cursor.byteBufferValue(0);
                if (data != null) {
                    // The first int read from the blob is the TL constructor id that picks the
                    // subtype to deserialize.
                    replies = TLRPC.MessageReplies.TLdeserialize(data, data.readInt32(false), false);
                    data.reuse();
                }
            }
            // The cursor is released before writing; nulling it stops the finally block from
            // disposing it a second time.
            cursor.dispose();
            cursor = null;
            if (replies != null) {
                replies.replies += repliesDelta;
                // A negative delta can overshoot: 1 reply with delta -3 gives -2, which is clamped
                // to 0.
                if (replies.replies < 0) {
                    replies.replies = 0;
                }
                if (recentRepliers != null) {
                    replies.recent_repliers = recentRepliers;
                    // Flag bit 2 marks recent_repliers as present so it is included when
                    // serialized.
                    replies.flags |= 2;
                }
                // A zero maxId leaves the stored max_id unchanged.
                if (maxId != 0) {
                    replies.max_id = maxId;
                }
                // The statement is reset before binding so it can be stepped for this row.
                state.requery();
                NativeByteBuffer data = new NativeByteBuffer(replies.getObjectSize());
                replies.serializeToStream(data);
                state.bindByteBuffer(1, data);
                state.bindInteger(2, messageId);
                state.bindLong(3, -channelId);
                state.step();
                data.reuse();
            }
            state.dispose();
            state = null;
        } catch (Exception e) {
            storage.handleError(e);
        } finally {
            if (state != null) {
                state.dispose();
            }
            if (cursor != null) {
                cursor.dispose();
            }
        }
    }
}

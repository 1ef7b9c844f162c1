/*
 * Seeds messages_v2 in account 5's MessagesStorage with serialized MessageReplies rows, runs
 * RepliesUpdateTask, and reads the rows back. The put helper writes a replies blob with a prepared
 * statement. The get helper loads one, reading its leading 32-bit value before TLdeserialize. Each
 * task targets the row under the negated uid, and the positive-uid row holds the same data as a
 * control.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.telegram.SQLite.SQLiteCursor;
import org.telegram.SQLite.SQLitePreparedStatement;
import org.telegram.messenger.MessagesStorage;
import org.telegram.tgnet.NativeByteBuffer;
import org.telegram.tgnet.TLRPC;

@RunWith(RobolectricTestRunner.class)
public class RepliesUpdateTaskTest {

    private static void put(MessagesStorage storage, int mid, long uid, TLRPC.MessageReplies replies) throws Exception {
        SQLitePreparedStatement state = storage.database.executeFast("INSERT INTO messages_v2(mid, uid, replies_data) VALUES(?, ?, ?)");
        // The buffer is sized by getObjectSize, and mid, uid and the blob are bound in that order
        // to the three placeholders.
        NativeByteBuffer data = new NativeByteBuffer(replies.getObjectSize());
        replies.serializeToStream(data);
        state.bindInteger(1, mid);
        state.bindLong(2, uid);
        state.bindByteBuffer(3, data);
        state.step();
        state.dispose();
    }

    private static TLRPC.MessageReplies get(MessagesStorage storage, int mid, long uid) throws Exception {
        SQLiteCursor cursor = storage.database.queryFinalized("SELECT replies_data FROM messages_v2 WHERE mid = ? AND uid = ?", mid, uid);
        // Moves the cursor onto the matching row before column 0 is read; the blob's first 32-bit
        // value is passed to TLdeserialize as its type.
        cursor.next();
        NativeByteBuffer data = cursor.byteBufferValue(0);
        cursor.dispose();
        return TLRPC.MessageReplies.TLdeserialize(data, data.readInt32(false), false);
    }

    /** The channel's row (keyed by -channelId) gets the delta, never below 0; repliers and a non-zero max id replace. */
    @Test
    public void updatesTheChannelRow() throws Exception {
        MessagesStorage storage = MessagesStorage.getInstance(5);
        TLRPC.MessageReplies stored = new TLRPC.MessageReplies();
        stored.replies = 3;
        stored.max_id = 7;
        put(storage, 10, -500, stored);
        put(storage, 10, 500, stored);

        // A delta of -5 on 3 replies would give -2, so the stored count stops at 0. Null repliers
        // and a max id of 0 leave max_id at 7 and flag bit 2 clear.
        new RepliesUpdateTask(storage, 10, 500, -5, null, 0).run();
        TLRPC.MessageReplies read = get(storage, 10, -500);
        assertEquals(0, read.replies);
        assertEquals(7, read.max_id);
        assertEquals(0, read.flags & 2);

        ArrayList<TLRPC.Peer> repliers = new ArrayList<>();
        repliers.add(new TLRPC.TL_peerUser());
        // Adding 4 to 0 gives 4. Max id 12 replaces 7, and the repliers list sets flag bit 2.
        new RepliesUpdateTask(storage, 10, 500, 4, repliers, 12).run();
        read = get(storage, 10, -500);
        assertEquals(4, read.replies);
        assertEquals(12, read.max_id);
        assertEquals(2, read.flags & 2);
        assertEquals(1, read.recent_repliers.size());
        // The row under the positive uid 500 still holds its original 3 replies.
        assertEquals(3, get(storage, 10, 500).replies);

        // No row has mid 11, so the task updates nothing and inserts no row.
        new RepliesUpdateTask(storage, 11, 500, 1, null, 0).run();
        SQLiteCursor cursor = storage.database.queryFinalized("SELECT mid FROM messages_v2 WHERE mid = ?", 11);
        assertFalse(cursor.next());
        cursor.dispose();
    }
}

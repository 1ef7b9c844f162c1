/*
 * Runs one deferred piece of gift-related work on an account, with the branch chosen by kind.
 * Kinds 0 and 1 hand the source id, timestamp and gift list to two messages-controller methods.
 * Every other kind, including the 2 set by the four-argument constructor, replaces the contents of
 * the star_gifts2 table. The gift list is held by reference, not copied, so it should not change
 * before run executes.
 */
package unnamed;

import java.util.ArrayList;

import org.telegram.SQLite.SQLiteDatabase;
import org.telegram.SQLite.SQLitePreparedStatement;
import org.telegram.messenger.MessagesStorage;
import org.telegram.tgnet.NativeByteBuffer;
import org.telegram.tgnet.tl.TL_stars;

public final class GiftCacheTask implements Runnable {
    public final byte kind;
    public final MessagesStorage account;
    public final long timestamp;
    public final ArrayList gifts;
    public final int sourceId;

    public GiftCacheTask(MessagesStorage account, int id, ArrayList gifts, long now, byte kind) {
        this.kind = kind;

        this.account = account;
        this.sourceId = id;
        this.gifts = gifts;
        this.timestamp = now;
    }

    /**
     * Fixes kind to 2, which selects the database-rewrite branch in run.
     */
    public GiftCacheTask(MessagesStorage account, ArrayList gifts, int id, long now) {
        this.kind = 2;

        this.account = account;
        this.gifts = gifts;
        this.sourceId = id;
        this.timestamp = now;
    }

    @Override
    public final void run() {
        byte kind = this.kind;
        long timestamp = this.timestamp;
        int sourceId = this.sourceId;
        ArrayList gifts = this.gifts;
        MessagesStorage account = this.account;
        switch (kind) {
            case 0:
                account.getMessagesController().S4(sourceId, timestamp, gifts);
                break;
            case 1:
                account.getMessagesController().c(null, this.sourceId, -1, this.gifts, this.timestamp);
                break;
            default:
                // Replaces the cached star gift list with the given one
                SQLiteDatabase database = account.database;
                SQLitePreparedStatement statement = null;

                try {
                    // Deletes all rows before inserting, so a null gift list leaves the table
                    // empty rather than unchanged.
                    database.executeFast("DELETE FROM star_gifts2").stepThis().dispose();
                    if (gifts != null) {
                        statement = database.executeFast("REPLACE INTO star_gifts2 VALUES(?, ?, ?, ?, ?)");

                        for (int i = 0; i < gifts.size(); ++i) {
                            TL_stars.StarGift gift = (TL_stars.StarGift) gifts.get(i);
                            // Resets the one prepared statement so it can be rebound for each
                            // gift.
                            statement.requery();
                            statement.bindLong(1, gift.id);
                            NativeByteBuffer buffer = new NativeByteBuffer(gift.getObjectSize());
                            gift.serializeToStream(buffer);
                            statement.bindByteBuffer(2, buffer);
                            statement.bindLong(3, sourceId);
                            statement.bindLong(4, timestamp);
                            // Stores the list index as the fifth column, so the original order can
                            // be rebuilt; for example, the third gift gets 2.
                            statement.bindInteger(5, i);
                            statement.step();
                            // Releases the serialization buffer after the row has been written.
                            buffer.reuse();
                        }
                    }
                } catch (Exception e) {
                    // Exceptions are logged and not rethrown. No transaction is opened here, so
                    // rows already deleted or written before the failure stay as they are.
                    Logger2.log(e);
                } finally {
                    // The statement is null when the list was null or when the failure came before
                    // it was prepared.
                    if (statement != null) {
                        statement.dispose();
                    }
                }
        }
    }
}

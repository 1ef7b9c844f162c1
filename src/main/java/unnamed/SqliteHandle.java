/*
 * Wraps one of several resources behind a kind tag fixed at construction: 0 an SQLiteDatabase, 2 a
 * DatabaseSource, 3 a private view of a ByteBuffer, and 4 a raw Inflater, while kind 1 expects a
 * BufferHolder. The database methods forward to SQLiteDatabase, readInto and position2 serve the
 * buffer kind, and close releases whichever resource the tag names. Each method casts target to
 * the type it needs, so a method can only be called on a handle of the matching kind.
 */
package unnamed;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.io.Closeable;
import java.nio.ByteBuffer;
import java.util.zip.Inflater;

public final class SqliteHandle implements Closeable {
    public static final String[] EMPTY_ARGS = new String[0];
    public final byte kind;
    public Object target;

    public SqliteHandle(byte kind) {
        this.kind = kind;
        // Only kind 4 creates its own resource here; Inflater(true) expects raw deflate data with
        // no zlib header or checksum. Other kinds leave target null.
        switch (kind) {
            case 4:
                this.target = new Inflater(true);
                return;
            default:
                return;
        }
    }

    public SqliteHandle(SQLiteDatabase database) {
        this.kind = 0;
        this.target = database;
    }

    public SqliteHandle(DatabaseSource databaseSource, ConnectionConfig2 connectionConfig2) {
        this.kind = (byte) 2;
        this.target = databaseSource;
    }

    public SqliteHandle(ByteBuffer byteBuffer) {
        this.kind = (byte) 3;
        // duplicate shares the bytes but has its own position and limit, so readInto advances this
        // copy and not the caller's buffer.
        this.target = byteBuffer.duplicate();
    }

    private final void noOp() {}

    public final void beginTransaction2() {
        ((SQLiteDatabase) this.target).beginTransaction();
    }

    @Override
    public final void close() {
        // Values outside 0 to 3 fall to the default branch and are treated as an Inflater.
        switch (this.kind) {
            case 0:
                ((SQLiteDatabase) this.target).close();
                return;
            case 1:
                if (((BufferHolder) this.target) != null) {
                    this.target = null;
                    return;
                } else {
                    Logger5.error("not attached to a buffer");
                    return;
                }
            case 2:
                ((DatabaseSource) this.target).close();
                return;
            case 3:
                return;
            default:
                ((Inflater) this.target).end();
                return;
        }
    }

    public final void beginTransactionNonExclusive2() {
        ((SQLiteDatabase) this.target).beginTransactionNonExclusive();
    }

    public final Statement compileStatement2(String string) {
        return new Statement(((SQLiteDatabase) this.target).compileStatement(string));
    }

    public final void endTransaction2() {
        ((SQLiteDatabase) this.target).endTransaction();
    }

    public final void execSql(String sql) {
        ((SQLiteDatabase) this.target).execSQL(sql);
    }

    public final void insertPreference(Object[] sql) {
        ((SQLiteDatabase) this.target).execSQL("INSERT OR REPLACE INTO `Preference` (`key`, `long_value`) VALUES (@key, @long_value)", sql);
    }

    public final boolean inTransaction2() {
        return ((SQLiteDatabase) this.target).inTransaction();
    }

    public final boolean isWriteAheadLoggingEnabled2() {
        return ((SQLiteDatabase) this.target).isWriteAheadLoggingEnabled();
    }

    public final Cursor rawQueryWithArgs(QueryBuilder queryBuilder) {
        // Selection arguments are passed as an empty array; the SQL text comes from the builder,
        // which is also handed to the CursorFactory.
        return ((SQLiteDatabase) this.target).rawQueryWithFactory(new CursorFactory(queryBuilder), queryBuilder.getSql(), EMPTY_ARGS, null);
    }

    public final Cursor query(String query) {
        return rawQueryWithArgs(new MatchState(query, 0));
    }

    public final void setTransactionSuccessful2() {
        ((SQLiteDatabase) this.target).setTransactionSuccessful();
    }

    public final int readInto(ByteBuffer byteBuffer) {
        ByteBuffer byteBuffer2 = (ByteBuffer) this.target;
        // Returns -1 only when the source is exhausted and the destination still has room; a full
        // destination gives 0 even if data remains.
        if (byteBuffer2.remaining() == 0 && byteBuffer.remaining() > 0) {
            return -1;
        }
        // Copies the smaller of the two remaining counts: with 10 bytes of room and 4 bytes left,
        // it copies 4 and returns 4.
        int min = Math.min(byteBuffer.remaining(), byteBuffer2.remaining());
        byte[] bArr = new byte[min];
        byteBuffer2.get(bArr);
        byteBuffer.put(bArr);
        return min;
    }

    public final long position2() {
        // Absolute position in the shared bytes; it starts where the wrapped buffer stood when
        // this handle was made.
        return ((ByteBuffer) this.target).position();
    }
}

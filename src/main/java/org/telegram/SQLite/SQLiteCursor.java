/*
 * Wraps a platform Cursor opened by SQLitePreparedStatement.query and reads the current row's
 * columns through that cursor's getters. A caller calls next() until it returns false and reads
 * columns after each true result. dispose() then closes the cursor and marks the owning statement
 * disposed, so that statement can no longer be bound, stepped or re-queried.
 */
package org.telegram.SQLite;

import android.database.Cursor;

import org.telegram.tgnet.NativeByteBuffer;

/** The rows a query returns, read column by column (0-based) after each next(). */
public class SQLiteCursor {

    private final SQLitePreparedStatement preparedStatement;
    private final Cursor cursor;

    SQLiteCursor(SQLitePreparedStatement statement, Cursor cursor) {
        this.preparedStatement = statement;
        this.cursor = cursor;
    }

    public boolean next() throws SQLiteException {
        try {
            // The first call moves onto the first row. A false result means there are no more
            // rows.
            return cursor.moveToNext();
        } catch (Exception e) {
            throw new SQLiteException(e);
        }
    }

    public boolean isNull(int column) throws SQLiteException {
        return cursor.isNull(column);
    }

    public int intValue(int column) throws SQLiteException {
        return cursor.getInt(column);
    }

    public long longValue(int column) throws SQLiteException {
        return cursor.getLong(column);
    }

    public String stringValue(int column) throws SQLiteException {
        return cursor.getString(column);
    }

    public byte[] byteArrayValue(int column) throws SQLiteException {
        // A SQL NULL column yields null; the check is made before getBlob is reached.
        return cursor.isNull(column) ? null : cursor.getBlob(column);
    }

    public NativeByteBuffer byteBufferValue(int column) throws SQLiteException {
        byte[] bytes = byteArrayValue(column);
        if (bytes == null) {
            return null;
        }
        // The buffer is sized to the blob exactly. put leaves the position after the copied bytes,
        // and rewind sets it back to the start so readers begin at the first byte.
        NativeByteBuffer buffer = new NativeByteBuffer(bytes.length);
        buffer.buffer.put(bytes);
        buffer.buffer.rewind();
        return buffer;
    }

    public void dispose() {
        // The cursor is closed first; then the statement that created it is disposed.
        cursor.close();
        preparedStatement.dispose();
    }
}

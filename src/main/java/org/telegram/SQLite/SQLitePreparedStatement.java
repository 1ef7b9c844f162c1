/*
 * Holds the SQL text and its bound values as plain Java objects; nothing is compiled until step()
 * or query() runs. Each step() compiles a new platform statement, binds the values in order from
 * parameter 1, executes it and closes it. query() binds its arguments and opens a cursor through a
 * factory that binds the same values into the platform query. requery() clears the values for
 * reuse, and dispose() only sets a flag that bind, step and requery check.
 */
package org.telegram.SQLite;

import java.util.Arrays;

import org.telegram.tgnet.NativeByteBuffer;

/** An SQL statement with its bound values (1-based), run by step() or query(). */
public class SQLitePreparedStatement {

    private final SQLiteDatabase database;
    private final String sql;
    /**
     * Slot i holds the value for parameter i + 1. The array is empty until the first bind.
     */
    private Object[] bindings = new Object[0];
    private boolean disposed;

    SQLitePreparedStatement(SQLiteDatabase database, String sql) {
        this.database = database;
        this.sql = sql;
    }

    private void bind(int index, Object value) throws SQLiteException {
        if (disposed) {
            throw new SQLiteException("statement disposed");
        }
        // The array grows to exactly the index. For example, binding index 3 into an empty array
        // gives length 3 with slots 0 and 1 still null, and those are bound as NULL. The index
        // must be at least 1.
        if (index > bindings.length) {
            bindings = Arrays.copyOf(bindings, index);
        }
        bindings[index - 1] = value;
    }

    public void bindInteger(int index, int value) throws SQLiteException {
        // The int is widened to Long because bindValue treats only Long as an integer; an Integer
        // would fall through to the string branch.
        bind(index, (long) value);
    }

    public void bindLong(int index, long value) throws SQLiteException {
        bind(index, value);
    }

    public void bindString(int index, String value) throws SQLiteException {
        bind(index, value);
    }

    public void bindByteArray(int index, byte[] value) throws SQLiteException {
        bind(index, value);
    }

    public void bindByteBuffer(int index, NativeByteBuffer value) throws SQLiteException {
        // The buffer is turned into a byte array now so that it binds as a blob; a null buffer
        // binds NULL.
        bind(index, value == null ? null : value.toByteArray());
    }

    /** Runs the statement with the bound values; returns the number of changed rows. */
    public int step() throws SQLiteException {
        if (disposed) {
            throw new SQLiteException("statement disposed");
        }
        try {
            // A new statement is compiled on every call, so the same object can be stepped again
            // after requery and rebinding.
            android.database.sqlite.SQLiteStatement statement = database.db.compileStatement(sql);
            try {
                for (int a = 0; a < bindings.length; a++) {
                    bindValue(statement, a + 1, bindings[a]);
                }
                // Returns the number of rows the statement inserted, updated or deleted.
                return statement.executeUpdateDelete();
            } finally {
                // The compiled statement is closed even when binding or execution throws.
                statement.close();
            }
        } catch (Exception e) {
            throw new SQLiteException(e);
        }
    }

    public SQLitePreparedStatement stepThis() throws SQLiteException {
        step();
        return this;
    }

    public SQLiteCursor query(Object[] args) throws SQLiteException {
        // Null args keeps the values already bound. Arguments overwrite parameters 1 to n, and any
        // higher parameter bound earlier stays in place.
        if (args != null) {
            for (int a = 0; a < args.length; a++) {
                Object arg = args[a];
                // Integer is converted to Long for the same reason as in bindInteger.
                bind(a + 1, arg instanceof Integer ? Long.valueOf((Integer) arg) : arg);
            }
        }
        try {
            // Values are bound inside the factory because selectionArgs can only carry strings,
            // while these values may be longs or blobs.
            return new SQLiteCursor(this, database.db.rawQueryWithFactory((db, masterQuery, editTable, query) -> {
                for (int a = 0; a < bindings.length; a++) {
                    bindValue(query, a + 1, bindings[a]);
                }
                return new android.database.sqlite.SQLiteCursor(masterQuery, editTable, query);
            }, sql, null, null));
        } catch (Exception e) {
            throw new SQLiteException(e);
        }
    }

    /**
     * Picks the bind call by runtime type. Null binds NULL, Long binds an integer, Double binds a
     * real and byte[] binds a blob. Anything else is bound as its toString(), so an Integer 5
     * would bind the text "5".
     */
    private static void bindValue(android.database.sqlite.SQLiteProgram program, int index, Object value) {
        if (value == null) {
            program.bindNull(index);
        } else if (value instanceof Long) {
            program.bindLong(index, (Long) value);
        } else if (value instanceof Double) {
            program.bindDouble(index, (Double) value);
        } else if (value instanceof byte[]) {
            program.bindBlob(index, (byte[]) value);
        } else {
            program.bindString(index, value.toString());
        }
    }

    /** Clears the bound values so the statement can run again. */
    public void requery() throws SQLiteException {
        if (disposed) {
            throw new SQLiteException("statement disposed");
        }
        // Only the values are dropped; a disposed statement stays disposed.
        bindings = new Object[0];
    }

    public void dispose() {
        // Only the flag is set here, because step() already closes each compiled statement it
        // makes.
        disposed = true;
    }
}

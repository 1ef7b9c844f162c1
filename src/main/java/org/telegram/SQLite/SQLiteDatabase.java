/*
 * Opens one database file through the platform's SQLite, creating the file's directory first.
 * Statements from executeFast and queryFinalized use the shared db field directly. A single flag
 * tracks one open transaction: beginTransaction refuses to nest, commitTransaction marks the
 * transaction successful and ends it, and close commits any open transaction before closing.
 */
package org.telegram.SQLite;

import java.io.File;

/** One SQLite database file, opened with the platform's SQLite. */
public class SQLiteDatabase {

    final android.database.sqlite.SQLiteDatabase db;
    private boolean inTransaction;

    public SQLiteDatabase(String fileName) throws SQLiteException {
        try {
            // A bare file name has no parent, so nothing is created for it.
            File parent = new File(fileName).getParentFile();
            if (parent != null) {
                parent.mkdirs();
            }
            db = android.database.sqlite.SQLiteDatabase.openOrCreateDatabase(fileName, null);
        } catch (Exception e) {
            throw new SQLiteException(e);
        }
    }

    public SQLitePreparedStatement executeFast(String sql) throws SQLiteException {
        return new SQLitePreparedStatement(this, sql);
    }

    public SQLiteCursor queryFinalized(String sql, Object... args) throws SQLiteException {
        // The statement is used once; disposing the returned cursor also disposes the statement.
        return new SQLitePreparedStatement(this, sql).query(args);
    }

    public void beginTransaction() throws SQLiteException {
        if (inTransaction) {
            throw new SQLiteException("database already in transaction");
        }
        inTransaction = true;
        db.beginTransaction();
    }

    public void commitTransaction() {
        // Does nothing when no transaction is open, so a second call is harmless.
        if (!inTransaction) {
            return;
        }
        inTransaction = false;
        db.setTransactionSuccessful();
        db.endTransaction();
    }

    public void close() {
        // Closing keeps the pending changes by committing them rather than discarding them.
        if (inTransaction) {
            commitTransaction();
        }
        db.close();
    }
}

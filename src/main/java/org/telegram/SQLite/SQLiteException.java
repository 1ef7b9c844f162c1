/*
 * Checked exception of this SQLite wrapper, carrying either a message or a wrapped cause.
 */
package org.telegram.SQLite;

/** A database operation failed. */
public class SQLiteException extends Exception {

    public SQLiteException(String message) {
        super(message);
    }

    public SQLiteException(Throwable cause) {
        super(cause);
    }
}

/*
 * Handles SQLite corruption reports by finding the matching SqliteHandle in dbRefs and deleting
 * the damaged files. A closed database has only its own path deleted. For an open one, the
 * attached databases are listed and the handle closed, each step ignoring SQLiteException. Every
 * listed file is then deleted, or just the main path if the list could not be read.
 */
package unnamed;

import android.database.DatabaseErrorHandler;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.util.Log;
import android.util.Pair;

import java.util.Iterator;
import java.util.List;

public final class SqliteCorruptionHandler implements DatabaseErrorHandler {
    public final SqliteHandle[] dbRefs;
    public final FrameworkSqliteHelper openHelper;
    public SqliteCorruptionHandler(FrameworkSqliteHelper openHelper, SqliteHandle[] dbRefs) {
        this.openHelper = openHelper;
        this.dbRefs = dbRefs;
    }
    @Override
    public final void onCorruption(SQLiteDatabase dbObj) {
        SqliteHandle dbRef = DbReferences.find(dbRefs, dbObj);
        Log.e("SupportSQLite", "Corruption reported by sqlite on database: " + ((SQLiteDatabase) dbRef.target).getPath());
        SQLiteDatabase sqLiteDatabase = (SQLiteDatabase)dbRef.target;
        if (!sqLiteDatabase.isOpen()) {
            FrameworkSqliteHelper.deleteDatabaseFile(sqLiteDatabase.getPath());
            return;
        }
        List<Pair<String, String>> list = null;
        try {
            try {
                // The list is taken before closing so the deletion below can cover every attached
                // file.
                list = sqLiteDatabase.getAttachedDbs();
            } catch (SQLiteException ignored) { }
            try {
                dbRef.close();
            } catch (SQLiteException ignored) { }
        } finally {
            if (list != null) {
                // getAttachedDbs includes the main database, so this loop deletes it as well.
                Iterator<Pair<String, String>> iterator = list.iterator();
                while (iterator.hasNext()) {
                    Pair<String, String> pair = iterator.next();
                    FrameworkSqliteHelper.deleteDatabaseFile((String)pair.second);
                }
            } else {
                FrameworkSqliteHelper.deleteDatabaseFile(sqLiteDatabase.getPath());
            }
        }
    }
}

/*
 * createOpenHelper gives Room a delegate that creates, drops and validates the dialogs table and
 * stores the schema's identity hash in Room's master table for later opens to compare. The
 * invalidation tracker watches dialogs, so observable queries run again when the table changes.
 * dao() creates one DialogDao_Impl on first use and returns that same object afterwards.
 * clearAllTables deletes every row, then checkpoints and compacts the file.
 */
package org.telegram.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomMasterTable;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.telegram.db.dao.DialogDao;
import org.telegram.db.dao.DialogDao_Impl;

/**
 * PlusRoomDatabase as Room's code generator would make it: creates and checks the dialogs table
 * and hands out the one DialogDao_Impl.
 */
public final class PlusRoomDatabase_Impl extends PlusRoomDatabase {
    /**
     * Volatile so the unlocked read in dao() sees either null or a fully built DAO.
     */
    private volatile DialogDao _dialogDao;

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
        // Version 1 matches the @Database version. The two identical strings passed at the end are
        // the identity hash and the legacy hash.
        final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
            @Override
            public void createAllTables(SupportSQLiteDatabase db) {
                // The boolean fav and hidden fields are stored as INTEGER columns, and id is
                // filled by AUTOINCREMENT when a row is inserted.
                db.execSQL("CREATE TABLE IF NOT EXISTS `dialogs` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `account` INTEGER NOT NULL, `did` INTEGER NOT NULL, `fav` INTEGER NOT NULL, `hidden` INTEGER NOT NULL)");
                db.execSQL(RoomMasterTable.CREATE_QUERY);
                // Recording the identity hash lets a later open detect a schema that no longer
                // matches this one.
                db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(?, ?)", new Object[]{42, "6ab68bdf4f705494663e0a6d7972c018"});
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase db) {
                // The table is dropped before the registered callbacks are told about the
                // destructive migration.
                db.execSQL("DROP TABLE IF EXISTS `dialogs`");
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onDestructiveMigration(db);
                    }
                }
            }

            @Override
            public void onCreate(SupportSQLiteDatabase db) {
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onCreate(db);
                    }
                }
            }

            @Override
            public void onOpen(SupportSQLiteDatabase db) {
                // mDatabase is set before the tracker and the callbacks run, so they can use the
                // open database.
                mDatabase = db;
                internalInitInvalidationTracker(db);
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onOpen(db);
                    }
                }
            }

            @Override
            public void onPreMigrate(SupportSQLiteDatabase db) {
                // Room's standard step before migrations run.
                DBUtil.dropFtsSyncTriggers(db);
            }

            @Override
            public void onPostMigrate(SupportSQLiteDatabase db) {
            }

            @Override
            public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
                // Describes the expected columns as name, type, not-null flag, primary-key
                // position, default value and origin: id has position 1 and the other columns 0.
                final HashMap<String, TableInfo.Column> _columnsDialogs = new HashMap<>(5);
                _columnsDialogs.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsDialogs.put("account", new TableInfo.Column("account", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsDialogs.put("did", new TableInfo.Column("did", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsDialogs.put("fav", new TableInfo.Column("fav", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsDialogs.put("hidden", new TableInfo.Column("hidden", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final TableInfo _infoDialogs = new TableInfo("dialogs", _columnsDialogs, new HashSet<TableInfo.ForeignKey>(0), new HashSet<TableInfo.Index>(0));
                final TableInfo _existingDialogs = TableInfo.read(db, "dialogs");
                // A mismatch returns an invalid result with the expected and found schemas, and
                // Room then refuses to open the database.
                if (!_infoDialogs.equals(_existingDialogs)) {
                    return new RoomOpenHelper.ValidationResult(false, "dialogs(org.telegram.db.entity.DialogEntity).\n Expected:\n" + _infoDialogs + "\n Found:\n" + _existingDialogs);
                }
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "6ab68bdf4f705494663e0a6d7972c018", "6ab68bdf4f705494663e0a6d7972c018");
        // config.name is the database name that PlusRoomDatabase passes to the builder.
        final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build();
        return config.sqliteOpenHelperFactory.create(_sqliteConfig);
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        final HashMap<String, String> _shadowTablesMap = new HashMap<>(0);
        final HashMap<String, Set<String>> _viewTables = new HashMap<>(0);
        // Only dialogs is tracked; there are no shadow tables or views.
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "dialogs");
    }

    @Override
    public void clearAllTables() {
        // Must run off the main thread.
        super.assertNotMainThread();
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            // The delete is wrapped in a transaction that is marked successful only if it
            // completes.
            super.beginTransaction();
            _db.execSQL("DELETE FROM `dialogs`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            // The WAL is checkpointed first. VACUUM then runs only outside an enclosing
            // transaction, because SQLite rejects VACUUM inside one.
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    @Override
    protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<>();
        // Lists the type converters the DAO declares.
        _typeConvertersMap.put(DialogDao.class, DialogDao_Impl.getRequiredConverters());
        return _typeConvertersMap;
    }

    @Override
    public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        // No auto-migration specs are used.
        return new HashSet<>();
    }

    @Override
    public List<Migration> getAutoMigrations(Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
        // No automatic migrations exist for version 1.
        return new ArrayList<>();
    }

    @Override
    public DialogDao dao() {
        // Fast path without a lock once the DAO exists.
        if (_dialogDao != null) {
            return _dialogDao;
        }
        // Locking on the database and checking again ensures that only one DAO is created when
        // threads race here.
        synchronized (this) {
            if (_dialogDao == null) {
                _dialogDao = new DialogDao_Impl(this);
            }
            return _dialogDao;
        }
    }
}

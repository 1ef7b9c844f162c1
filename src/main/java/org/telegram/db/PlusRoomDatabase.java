/*
 * Room database with the single dialogs table, built lazily as one shared instance through
 * double-checked locking on the class. The volatile field lets an unlocked read see only a fully
 * built database.
 */
package org.telegram.db;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;

import org.telegram.db.dao.DialogDao;
import org.telegram.db.entity.DialogEntity;
import org.telegram.messenger.ApplicationLoader;

/**
 * The app's own Room database: one table, dialogs. One instance per process.
 */
@Database(entities = {DialogEntity.class}, version = 1, exportSchema = false)
public abstract class PlusRoomDatabase extends RoomDatabase {
    private static volatile PlusRoomDatabase instance;

    public abstract DialogDao dao();

    public static PlusRoomDatabase getDatabase() {
        // Reading the field into a local means the fast path touches the volatile field once.
        PlusRoomDatabase database = instance;
        if (database == null) {
            synchronized (PlusRoomDatabase.class) {
                database = instance;
                if (database == null) {
                    // Needs ApplicationLoader.applicationContext to be set before the first call.
                    instance = database = Room.databaseBuilder(ApplicationLoader.applicationContext, PlusRoomDatabase.class, "plus_database").build();
                }
            }
        }
        return database;
    }
}

/*
 * Background task that stores one TimedSegment: it looks up a row by the segment's end and start
 * times, inserts when none exists, deletes the row when the segment is neither visible nor muted,
 * and otherwise rewrites the visible flag in a transaction. The deleted and updated flags set here
 * choose the code posted from onPostExecute; store has no constructor and must be assigned before
 * execute.
 */
package unnamed;

import android.os.AsyncTask;

import org.telegram.db.PlusRoomDatabase_Impl;
import org.telegram.messenger.NotificationCenter;

public final class UpsertRecordTask extends AsyncTask {
    public AppComponents2 store;
    public TimedSegment pending;
    public boolean updated;
    public boolean deleted;

    @Override
    public final Object doInBackground(Object[] values) {
        TimedSegment segment = ((TimedSegment[]) values)[0];
        this.pending = segment;
        AppComponents2 store = this.store;
        // The lookup passes endTime before startTime, the same order as the update's bound
        // parameters 2 and 3.
        TimedSegment existing = store.queryDialog(segment.endTime, segment.startTime);
        TimedSegment pending = this.pending;
        if (existing == null) {
            store.insertDialog(pending);
        } else {
            int visible = pending.visible ? 1 : 0;
            if (visible == 0 && !pending.muted) {
                this.deleted = true;
                store.deleteDialog(existing);
            } else {
                this.updated = true;
                long endTime = pending.endTime;
                long startTime = pending.startTime;
                AppDatabase database = (PlusRoomDatabase_Impl) store.first;
                database.assertNotSuspendingTransaction();
                StatementPool pool = (StatementSource) store.fourth;
                // The pooled statement is released in finally, so it returns to the pool even if
                // the update throws.
                BoundStatement statement = pool.acquire();
                statement.bindLong(1, visible);
                statement.bindLong(2, endTime);
                statement.bindLong(3, startTime);
                database.beginTransaction();
                try {
                    statement.executeUpdateDelete();
                    database.setTransactionSuccessful();
                } finally {
                    database.endTransaction();
                    pool.release(statement);
                }
            }
        }
        return null;
    }

    @Override
    public final void onPostExecute(Object result) {
        if (FavoritesManager.favoritesChanged) {
            // Posted only when favorites changed: 3 for a delete, 2 for an update, 1 for an
            // insert.
            NotificationCenter.getGlobalInstance().postNotificationName(NotificationCenter.dialogsUpdate, pending.endTime, deleted ? 3 : updated ? 2 : 1);
        }
    }
}

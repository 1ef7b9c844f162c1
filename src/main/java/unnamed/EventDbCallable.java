/*
 * Runs one of two database jobs for an event cache, each inside a SQLite transaction, as a
 * critical section of the data transport synchronization guard. Type 0 reads the per-source
 * dropped event counts into a DropMetrics result through a cursor reader. Any other type purges
 * events older than the store's maximum age, first recording how many of them were dropped per
 * transport. In both jobs endTransaction runs in a finally block, so a failure rolls the
 * transaction back.
 */
package unnamed;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;

import java.util.ArrayList;
import java.util.HashMap;

public final class EventDbCallable implements SynchronizationGuard.CriticalSection {

    public final byte type;
    public final CacheStore store;

    public EventDbCallable(CacheStore store, byte type) {
        this.type = type;
        this.store = store;
    }

    @Override
    public final Object execute() {
        byte type = this.type;
        final CacheStore cacheStore = this.store;
        switch (type) {
            case 0:
                // Builder and map are filled by the reader while it walks the log_event_dropped
                // rows; the reader's result is returned as the metrics.
                DropMetricsBuilder builder = new DropMetricsBuilder((byte) 3, false);
                builder.window = null;
                builder.entries = new ArrayList<>();
                builder.stats = null;
                builder.namespace = "";
                final HashMap map = new HashMap<>();
                SQLiteDatabase database = cacheStore.getDatabase();
                database.beginTransaction();
                DropMetrics metrics;
                try {
                    Cursor rawQuery = database.rawQuery("SELECT log_source, reason, events_dropped_count FROM log_event_dropped", new String[0]);
                    metrics = (DropMetrics) CacheStore.readCursor(rawQuery, new DroppedEventsReader(cacheStore, map, builder, (byte) 1));
                    database.setTransactionSuccessful();
                } finally {
                    database.endTransaction();
                }
                return metrics;
            default:
                // Cutoff is the current clock time minus maxAge. For example, a time of 1,000,000
                // ms and a maxAge of 600,000 ms give 400,000, and only events stamped before that
                // are counted and deleted.
                long cutoff = cacheStore.clock.getTime() - cacheStore.config.maxAge;
                SQLiteDatabase db = cacheStore.getDatabase();
                db.beginTransaction();
                try {
                    String[] args = {String.valueOf(cutoff)};
                    Cursor cursor = db.rawQuery("SELECT COUNT(*), transport_name FROM events WHERE timestamp_ms < ? GROUP BY transport_name", args);
                    try {
                        while (cursor.moveToNext()) {
                            int count = cursor.getInt(0);
                            String string = cursor.getString(1);
                            // Each transport's stale count is recorded as MESSAGE_TOO_OLD before
                            // the delete, within the same transaction, so recorded drops match the
                            // rows removed.
                            cacheStore.recordDropped(count, DropReason.MESSAGE_TOO_OLD, string);
                        }
                    } finally {
                        cursor.close();
                    }
                    int delete = db.delete("events", "timestamp_ms < ?", args);
                    db.setTransactionSuccessful();
                    // Returns the number of deleted event rows, boxed as an Integer.
                    return Integer.valueOf(delete);
                } finally {
                    db.endTransaction();
                }
        }
    }
}

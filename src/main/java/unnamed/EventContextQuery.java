/*
 * Answers one of two queries about a context key against the CacheStore held by the StoreProvider,
 * with kind choosing the query. Kind 0 checks, inside its own transaction, whether any event row
 * points at the context and returns a Boolean. Any other kind hands a CallbackHost of kind 8 to
 * the store's inTransaction and returns its result as an Iterable.
 */
package unnamed;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

public final class EventContextQuery implements x7d {
    public final byte kind;
    public final StoreProvider store;
    public final xh0 contextKey;

    public EventContextQuery(StoreProvider storeProvider, xh0 contextKey, byte kind) {
        this.kind = kind;
        this.store = storeProvider;
        this.contextKey = contextKey;
    }

    @Override
    public final Object e() {
        byte kind = this.kind;
        xh0 contextKey = this.contextKey;
        StoreProvider storeProvider = this.store;
        switch (kind) {
            case 0:
                CacheStore cacheStore = (CacheStore) storeProvider.store;
                SQLiteDatabase database = cacheStore.getDatabase();
                database.beginTransaction();
                try {
                    // A context key with no id row cannot have events, so hasEvents stays false
                    // and the events query is skipped.
                    Long contextId = CacheStore.findContextId(database, contextKey);
                    Boolean hasEvents = false;
                    if (contextId != null) {
                        // LIMIT 1 makes this an existence test: moveToNext is true only if at
                        // least one event row matches the context id.
                        Cursor cursor = cacheStore.getDatabase().rawQuery("SELECT 1 FROM events WHERE context_id = ? LIMIT 1", new String[]{contextId.toString()});
                        try {
                            hasEvents = Boolean.valueOf(cursor.moveToNext());
                            cursor.close();
                        } catch (Throwable th) {
                            cursor.close();
                            throw th;
                        }
                    }
                    // Marking success before returning lets endTransaction in the finally block
                    // commit; an exception skips this line, so endTransaction rolls the
                    // transaction back.
                    database.setTransactionSuccessful();
                    return hasEvents;
                } finally {
                    database.endTransaction();
                }
            default:
                CacheStore cacheStore2 = (CacheStore) storeProvider.store;
                // getClass throws NullPointerException here if the store is null, before the
                // CallbackHost is built.
                cacheStore2.getClass();
                return (Iterable) cacheStore2.inTransaction(new CallbackHost(cacheStore2, contextKey, (byte) 8));
        }
    }
}

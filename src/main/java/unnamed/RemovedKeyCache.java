/*
 * LRU cache of up to 20 Integer-keyed queue items that reports evictions to its owning
 * MediaQueueManager by appending the evicted key to that manager's historyItems list.
 */
package unnamed;

import android.util.LruCache;

import com.google.android.gms.cast.MediaQueueItem;

import java.util.ArrayList;

public final class RemovedKeyCache extends LruCache {
    public final MediaQueueManager owner;

    public RemovedKeyCache(MediaQueueManager queueManager) {
        super(20);
        owner = queueManager;
    }

    @Override
    public final void entryRemoved(boolean evicted, Object key, Object oldValue, Object newValue) {
        ArrayList historyItems = owner.historyItems;
        Integer key2 = (Integer) key;
        MediaQueueItem oldItem = (MediaQueueItem) oldValue;
        MediaQueueItem newItem = (MediaQueueItem) newValue;
        // LruCache passes true only when an entry is dropped to make room, so explicit removals
        // and replaced values are not recorded.
        if (!evicted) {
            return;
        }
        Preconditions2.checkNotNull(historyItems);
        historyItems.add(key2);
    }
}

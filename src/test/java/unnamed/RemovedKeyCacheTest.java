/*
 * Fills a MediaQueueManager's itemCache past its capacity and checks which ids land in
 * historyItems. Only ids pushed out for space are recorded there. clearQueue resets both the
 * history and the cache.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.android.gms.cast.MediaInfo;
import com.google.android.gms.cast.MediaQueueItem;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RemovedKeyCacheTest {

    /** Only ids pushed out for space go to the queue's history; removals do not, and clearing the queue empties it. */
    @Test
    public void evictedItemIdsAreRecordedInTheQueueHistory() {
        MediaQueueManager queue = new MediaQueueManager(new MediaPlayer2());
        MediaQueueItem item = new MediaQueueItem.Builder(new MediaInfo.Builder("media").build()).build();
        for (int id = 1; id <= 22; id++) {
            queue.itemCache.put(id, item);
        }
        // Twenty-two inserts record exactly the two earliest ids, 1 and 2.
        assertEquals(Arrays.asList(1, 2), queue.historyItems);

        queue.itemCache.remove(10);
        // Id 3 is still cached and removing 10 freed a place, so this put pushes nothing out.
        queue.itemCache.put(3, item);
        assertEquals(Arrays.asList(1, 2), queue.historyItems);

        queue.clearQueue();
        assertTrue(queue.historyItems.isEmpty());
        assertEquals(0, queue.itemCache.size());
    }
}

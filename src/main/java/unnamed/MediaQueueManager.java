/*
 * Tracks the item ids of a remote media queue for a MediaPlayer2. The constructor sets up its
 * containers, registers a QueueListener on the player, reads the active item id and starts a
 * fetch. itemIds keeps the ordered ids, and itemIndexMap maps each id back to its position once
 * rebuildItemIndex runs. fetchQueueItems keeps one outstanding request in pendingLoad, whose
 * result goes to QueueFetchCallback. clearQueue empties every cache and cancels both requests
 * between listener notifications. The handler is bound to the main looper, and fetchQueueItems
 * asserts the main thread.
 */
package unnamed;

import android.os.Looper;
import android.util.SparseIntArray;

import com.google.android.gms.cast.MediaInfo;
import com.google.android.gms.cast.MediaStatus;
import com.google.android.gms.common.api.internal.BasePendingResult;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

public final class MediaQueueManager {
    /**
     * Canceled and set to null by both clearQueue and fetchQueueItems.
     */
    public BasePendingResult pendingFetch;
    /**
     * Starts with capacity 20. clearQueue empties it.
     */
    public final ArrayDeque pendingActions;

    public final MediaPlayer2 remoteMedia;
    /**
     * A synchronized set. The notify methods lock it while iterating, as iteration over a
     * Collections.synchronizedSet requires.
     */
    public final Set listeners = Collections.synchronizedSet(new HashSet());
    /**
     * Runs on handler. clearQueue removes any pending post of it.
     */
    public final QueueUpdateRunnable updateTask;
    public BasePendingResult pendingLoad;
    public final TypedHandler handler;
    /**
     * 0 means no active item, and fetchQueueItems returns early in that case.
     */
    public long activeItemId;
    public final RemovedKeyCache itemCache;
    /**
     * Inverse of itemIds, mapping id to position. For example, itemIds [7, 9] gives 7 -> 0 and 9
     * -> 1.
     */
    public final SparseIntArray itemIndexMap;
    public final ArrayList historyItems;
    public final TaggedLogger log = new TaggedLogger("MediaQueue", null);
    /**
     * Boxed Integer ids in queue order. rebuildItemIndex casts each entry to Integer.
     */
    public ArrayList itemIds;

    public MediaQueueManager(MediaPlayer2 remoteMedia) {
        this.remoteMedia = remoteMedia;

        this.itemIds = new ArrayList();
        this.itemIndexMap = new SparseIntArray();
        this.historyItems = new ArrayList();
        this.pendingActions = new ArrayDeque(20);
        this.handler = new TypedHandler(Looper.getMainLooper(), (byte) 5);
        this.updateTask = new QueueUpdateRunnable(this, (byte) 4);

        remoteMedia.addListener(new QueueListener(this, (byte) 1));

        this.itemCache = new RemovedKeyCache(this);
        // Must be set before fetchQueueItems below, which does nothing while this is 0.
        this.activeItemId = getActiveItemId();

        fetchQueueItems();
    }

    /**
     * Rebuilds from scratch. With duplicate ids, the last position wins because later puts
     * overwrite earlier ones.
     */
    public static void rebuildItemIndex(MediaQueueManager queueManager) {
        queueManager.itemIndexMap.clear();
        for (int i = 0; i < queueManager.itemIds.size(); i++) {
            queueManager.itemIndexMap.put(((Integer) queueManager.itemIds.get(i)).intValue(), i);
        }
    }

    /**
     * Listeners hear of the reset before any data is dropped. Only after everything is emptied and
     * canceled do they get the item and status notifications.
     */
    public final void clearQueue() {
        notifyQueueReset();
        this.itemIds.clear();
        this.itemIndexMap.clear();
        this.itemCache.evictAll();
        this.historyItems.clear();
        this.handler.removeCallbacks(this.updateTask);
        this.pendingActions.clear();
        // Setting both requests to null matters: a non-null pendingLoad would make later
        // fetchQueueItems calls return early.
        BasePendingResult pendingResult = this.pendingLoad;
        if (pendingResult != null) {
            pendingResult.cancel();
            this.pendingLoad = null;
        }
        BasePendingResult pendingResult2 = this.pendingFetch;
        if (pendingResult2 != null) {
            pendingResult2.cancel();
            this.pendingFetch = null;
        }
        notifyQueueItemsChanged();
        notifyQueueStatus();
    }

    public final void fetchQueueItems() {
        Preconditions2.checkMainThread("Must be called from the main thread.");
        if (this.activeItemId == 0) {
            return;
        }
        // A load already in flight is kept rather than restarted.
        if (this.pendingLoad != null) {
            return;
        }

        if (this.pendingLoad != null) {
            this.pendingLoad.cancel();
            this.pendingLoad = null;
        }
        if (this.pendingFetch != null) {
            this.pendingFetch.cancel();
            this.pendingFetch = null;
        }

        MediaPlayer2 media = this.remoteMedia;
        BasePendingResult basePendingResult;
        media.getClass();
        Preconditions2.checkMainThread("Must be called from the main thread.");
        // When the player is not connected, the result of MediaPlayer2.createFailedResult is
        // stored instead, and the callback below is attached in both cases.
        if (!media.isConnected()) {
            basePendingResult = MediaPlayer2.createFailedResult();
        } else {
            PlayResult playResult = new PlayResult(media);
            MediaPlayer2.enqueue(playResult);
            basePendingResult = playResult;
        }
        // Stays non-null after the request, so further fetches return early until something clears
        // it.
        this.pendingLoad = basePendingResult;
        this.pendingLoad.setResultCallback(new QueueFetchCallback(this, (byte) 0));
    }

    /**
     * Returns 0 when the player has no status. Example: in player state 1 with idle reason 2,
     * stream type 2 yields the current item id, while missing media info (stream type -1) yields
     * 0.
     */
    public final long getActiveItemId() {
        MediaStatus status = this.remoteMedia.getStatus();
        if (status == null) {
            return 0;
        }
        MediaInfo mediaInfo = status.getMediaInfo();
        int streamType = mediaInfo == null ? -1 : mediaInfo.getStreamType();
        int playerState = status.getPlayerState();
        int idleReason = status.getIdleReason();
        int loadingItemId = status.getLoadingItemId();
        // Outside state 1, the status item id is always used. In state 1, reasons 1 and 3 need a
        // non-zero getLoadingItemId(), reason 2 needs a media info value of 2, and any other reason yields
        // 0.
        if (playerState != 1) {
            return status.getCurrentItemId();
        }
        if (idleReason != 1) {
            if (idleReason != 2) {
                if (idleReason != 3) {
                    return 0;
                }
            } else {
                return streamType == 2 ? status.getCurrentItemId() : 0;
            }
        }
        return loadingItemId != 0 ? status.getCurrentItemId() : 0;
    }

    public final void notifyQueueStatus() {
        synchronized (this.listeners) {
            Iterator it = this.listeners.iterator();
            if (it.hasNext()) {
                if (it.next() == null) {
                    throw null;
                }
                throw new ClassCastException();
            }
        }
    }

    public final void notifyQueueItemsChanged() {
        synchronized (this.listeners) {
            Iterator it = this.listeners.iterator();
            if (it.hasNext()) {
                if (it.next() == null) {
                    throw null;
                }
                throw new ClassCastException();
            }
        }
    }

    public final void notifyPlaybackChanged() {
        synchronized (this.listeners) {
            Iterator it = this.listeners.iterator();
            if (it.hasNext()) {
                if (it.next() == null) {
                    throw null;
                }
                throw new ClassCastException();
            }
        }
    }

    public final void notifyQueueReset() {
        synchronized (this.listeners) {
            Iterator it = this.listeners.iterator();
            if (it.hasNext()) {
                if (it.next() == null) {
                    throw null;
                }
                throw new ClassCastException();
            }
        }
    }
}

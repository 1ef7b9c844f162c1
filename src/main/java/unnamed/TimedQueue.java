package unnamed;

import java.util.LinkedList;

/**
 * Queue whose entries are removed from the head once they are older than a time window.
 */
public final class TimedQueue {

    public final LinkedList items = new LinkedList<PlaybackSnapshot>();

    public final int capacity;

    /** Entries older than this (ms) are considered expired by {@link #evictExpired()}. */
    public final int expiryMillis;

    public final TimingState stats;

    public TimedQueue(final int capacity, final int expiryMillis) {
        this.capacity = capacity;
        this.expiryMillis = expiryMillis;
        this.stats = new TimingState();
    }

    /**
     * Removes expired entries from the head of the queue and counts each removal.
     */
    public final void evictExpired() {
        while (!this.items.isEmpty()) {
            final PlaybackSnapshot head = (PlaybackSnapshot) this.items.getFirst();

            if ((System.currentTimeMillis() - head.timestamp) < this.expiryMillis) {
                break;
            }

            this.stats.dropCount++;
            this.stats.log.dropped ++;

            this.items.remove();
        }
    }
}

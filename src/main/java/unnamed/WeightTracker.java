/*
 * Groups file entries into buckets by an int key. It keeps each bucket's summed weight, a total
 * weight across all buckets, and a count of entries. An entry's weight is its endTime.
 */
package unnamed;

import android.util.SparseArray;

public final class WeightTracker {
    public long totalWeight;
    public final SparseArray buckets = new SparseArray();
    public long limit;
    public int count;

    public WeightTracker(long limit) {
        this.limit = limit;
    }

    public final void addItem(FileEntry fileEntry, int key) {
        SparseArray sparseArray = this.buckets;
        // A bucket is created on the first add for its key and then reused.
        WeightBucket bucket = (WeightBucket) sparseArray.get(key, null);
        if (bucket == null) {
            bucket = new WeightBucket();
            sparseArray.put(key, bucket);
        }
        // For example, adding entries with endTime 100 and 50 under key 3 leaves bucket 3 at
        // weight 150, total weight 150 and count 2.
        long weight = fileEntry.endTime;
        bucket.weight += weight;
        this.totalWeight += weight;
        this.count++;
        bucket.entries.add(fileEntry);
    }

    public final void removeItem(FileEntry fileEntry) {
        // Removal looks the bucket up by the entry's state, so an entry is found only if it was
        // added with its state as the key.
        WeightBucket bucket = (WeightBucket) this.buckets.get(fileEntry.state, null);
        if (bucket != null) {
            // Weights and count change only when the entry was actually in the bucket, so removing
            // an absent entry changes nothing. Buckets left empty stay in the array.
            if (bucket.entries.remove(fileEntry)) {
                long bucketWeight = bucket.weight;
                long weight = fileEntry.endTime;
                bucket.weight = bucketWeight - weight;
                this.totalWeight -= weight;
                this.count--;
            }
        }
    }
}

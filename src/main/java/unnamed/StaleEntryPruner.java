/*
 * Prepares a manager and, on API 30 and above, queues each given entry whose id has no stored time
 * or whose stored time is older than the entry's timestamp, then flushes the queue.
 */
package unnamed;

import android.os.Build;
import android.util.SparseArray;

import java.util.List;

public final class StaleEntryPruner implements Runnable {

    public final PendingManager manager;
    public final List entries;

    public StaleEntryPruner(PendingManager pendingJobManager, List list) {
        this.manager = pendingJobManager;
        this.entries = list;
    }

    @Override
    public final void run() {
        PendingManager pendingJobManager = this.manager;
        pendingJobManager.prepare();
        // Below API 30 only prepare runs, and nothing is queued or flushed.
        if (Build.VERSION.SDK_INT >= 30) {
            ServiceHandle jobScheduler = ((ServiceHolder2) pendingJobManager.host).jobStore;
            ServiceHolder2.ensureReady(jobScheduler);
            SparseArray<Long> entryTimes = jobScheduler.loadEntryTimes();
            List<PendingItem> list = this.entries;
            for (PendingItem pendingJob : list) {
                int jobId = pendingJob.id;
                // For example, a stored time of 100 with an entry timestamp of 150 queues the
                // entry, while equal times do not.
                if (!entryTimes.contains(jobId) || entryTimes.get(jobId).longValue() < pendingJob.timestamp) {
                    pendingJobManager.pendingEntries().add(pendingJob);
                }
            }
            // The flush runs even when no entry was added.
            pendingJobManager.flushPending();
        }
    }
}

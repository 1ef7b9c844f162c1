package unnamed;

/**
 * The callback that AnalyticsEventTask hands to the measurement service's retrieveAndUploadBatches,
 * holding the task and its batches; the service, which would answer it, can't be had, so no file
 * calls it.
 */
public final class UploadBatchesCallback {
    public final AnalyticsEventTask task;
    public final Batches batches;

    public UploadBatchesCallback(AnalyticsEventTask task, Batches batches) {
        this.task = task;
        this.batches = batches;
    }
}

/*
 * Runs one operation on the upload engine owned by an EngineService for a ParcelableRecord2,
 * chosen by a type byte. Types 0 to 2 first initialize the engine, assert the worker thread, make
 * the engine ready and require a non-empty key. Type 0 then drains pending uploads and may trigger
 * an immediate upload. Type 1 applies the task, and type 2 prepares and then completes it. Any
 * other type only initializes and prepares.
 */
package unnamed;

public final class TaskDispatchRunnable implements Runnable {
    public final byte actionType;
    public final ParcelableRecord2 task;
    public final EngineService owner;

    public TaskDispatchRunnable(EngineService workerThread, ParcelableRecord2 task, byte type) {
        this.actionType = type;
        this.task = task;
        this.owner = workerThread;
    }

    @Override
    public final void run() {
        byte type = this.actionType;
        ParcelableRecord2 part = this.task;
        EngineService workerThread = this.owner;
        switch (type) {
            case 0: {
                UploadEngine engine = workerThread.engine;
                engine.ensureInitialized();
                engine.getWorker().assertOnWorkerThread();
                engine.ensureReady();
                Preconditions2.checkNotNull(part);
                String appId = part.key;
                Preconditions2.checkNotEmpty(appId);
                // With batch uploads enabled, uploadNext is called with a cutoff of now minus the
                // upload window and no app id, up to MAX_BATCHES times. Otherwise it is called
                // with cutoff 0 for this app only, up to MAX_UPLOADS_PER_APP times. Each loop
                // stops at the first false return; for example, with a cap of 3 and results true,
                // false, it makes two calls.
                if (engine.getConfig().isFlagEnabled(null, UploadFlags.BATCH_UPLOADS)) {
                    // getClass only dereferences the clock, so a missing clock fails here. The
                    // time itself comes from System.currentTimeMillis.
                    engine.getClock().getClass();
                    long currentTimeMillis = System.currentTimeMillis();
                    int maxBatches = engine.getConfig().getIntFlag(null, UploadFlags.MAX_BATCHES);
                    engine.getConfig();
                    long uploadWindow = ((Long) UploadFlags.UPLOAD_WINDOW.get(null)).longValue();
                    for (int attempt = 0; attempt < maxBatches && engine.uploadNext(currentTimeMillis - uploadWindow, null); attempt++) {
                    }
                } else {
                    engine.getConfig();
                    int maxUploads = ((Integer) UploadFlags.MAX_UPLOADS_PER_APP.get(null)).intValue();
                    for (int attempt = 0; attempt < maxUploads && engine.uploadNext(0L, appId); attempt++) {
                    }
                }
                // When FLUSH_ON_BACKGROUND is set, the queue is flushed after the upload loop,
                // again on the worker thread.
                if (engine.getConfig().isFlagEnabled(null, UploadFlags.FLUSH_ON_BACKGROUND)) {
                    engine.getWorker().assertOnWorkerThread();
                    engine.flushQueue();
                }
                UploadPolicy uploadPolicy = engine.uploadPolicy;
                // An immediate upload stamped with the current time needs all three of these: mode
                // 2 derived from the task's attempts, an app that is not suppressed, and stored
                // session items. Any other combination ends without an upload.
                int uploadMode = BundleUtils.toMode(part.attempts);
                uploadPolicy.checkOnWorkerThread();
                if (uploadMode == 2 && !UploadPolicy.isSuppressed(appId)) {
                    AppDataStore store = uploadPolicy.owner.store;
                    UploadEngine.checkInitialized(store);
                    StatsMessage appInfo = store.getAppInfo(appId);
                    if (appInfo != null && appInfo.hasSessionInfo() && !appInfo.getSessionInfo().getItems().isEmpty()) {
                        engine.getLogger().verbose.log(appId, "[sgtm] Going background, trigger client side upload. appId");
                        engine.getClock().getClass();
                        engine.triggerUpload(System.currentTimeMillis(), appId);
                        return;
                    }
                    return;
                }
                return;
            }
            case 1: {
                UploadEngine engine = workerThread.engine;
                engine.ensureInitialized();
                engine.getWorker().assertOnWorkerThread();
                engine.ensureReady();
                Preconditions2.checkNotEmpty(part.key);
                engine.applyTask(part);
                return;
            }
            case 2: {
                UploadEngine engine = workerThread.engine;
                engine.ensureInitialized();
                engine.getWorker().assertOnWorkerThread();
                engine.ensureReady();
                Preconditions2.checkNotEmpty(part.key);
                engine.prepareTask(part);
                engine.completeTask(part);
                return;
            }
            default: {
                UploadEngine engine = workerThread.engine;
                engine.ensureInitialized();
                // Unlike the other types, this path checks neither the thread nor the key before
                // prepareTask.
                engine.prepareTask(part);
                return;
            }
        }
    }
}

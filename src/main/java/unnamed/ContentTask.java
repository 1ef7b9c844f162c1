/*
 * Wraps many unrelated deferred jobs in one Runnable. A byte kind selects one branch of run, and
 * target holds the object that branch casts and works on. Dedicated constructors fix the kind for
 * common cases, while the two-argument constructor lets callers pick any kind. Because target is
 * public, some callers set or replace it after construction. Branches cover destroying a web view,
 * feeding a serial task queue, unbinding a remote service, failing a timed-out future, flushing
 * usage and latency reports, app set ID expiry, upload setup and trigger registration. Three
 * branches delegate to private helpers, and reportFailure posts a new kind-20 instance to the main
 * thread so that a failed future's cause is thrown there.
 */
package unnamed;

import android.content.ComponentName;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.os.Handler;
import android.os.Looper;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.WebView;

import com.google.android.gms.common.data.DataHolder;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.RandomAccess;
import java.util.concurrent.Delayed;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class ContentTask implements Runnable {
    /**
     * The object the selected branch casts and works on. Its expected type depends entirely on
     * kind, so a mismatched pair fails with a ClassCastException when run executes. It is public
     * and not final: the kind-5 branch clears it after first use, and instances built without a
     * target rely on callers assigning it.
     */
    public Object target;
    /**
     * Branch selector read by run. Values 0 through 28 each have their own case, and any other
     * value falls to the trigger-registration default branch.
     */
    public final byte kind;

    /**
     * Kind 28: when run, aggregates and logs the logger's pending segmentation inference
     * latencies.
     */
    public ContentTask(SegmentationLogger holder) {
        kind = 28;
        SegmentationEventType eventType = SegmentationEventType.UNKNOWN_EVENT;
        target = holder;
    }

    /**
     * Lets callers choose any kind. The target must be of the type that kind's branch casts to.
     */
    public ContentTask(Object target, byte kind) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Kind 23: only the DataHolder is kept, and run closes it.
     */
    public ContentTask(DataCallback callback, DataHolder dataHolder) {
        kind = 23;
        target = dataHolder;
    }

    /**
     * Keeps the WebView itself rather than the holder, so run destroys that exact view. WebView
     * methods must be called on the thread that created the view, so this task belongs on that
     * thread.
     */
    public ContentTask(WebViewHolder holder) {
        kind = 0;
        target = holder.webView;
    }

    /**
     * Kind 5 with no target: run returns at once until a TimeoutFuture has been assigned to
     * target.
     */
    public ContentTask() {
        kind = 5;
    }

    /**
     * Kind 8: run asks the scheduler's controller to handle uploads.
     */
    public ContentTask(UploadScheduler scheduler, boolean flag) {
        kind = 8;
        target = scheduler;
    }

    /**
     * Kind 17: run builds, initializes and starts the upload components of the given context.
     */
    public ContentTask(ComponentContext componentContext, UploadReason reason) {
        kind = 17;
        target = componentContext;
    }

    @Override
    public final void run() {
        // Every case casts target to its own type, so the kind must match whatever constructor or
        // assignment supplied target.
        switch (kind) {
            case 0: {
                WebView webView = (WebView) target;
                webView.destroy();
                return;
            }
            case 1: {
                // Wraps the queued work's request in a new task, links it to the request's serial
                // queue and appends it to the pending deque.
                TaskRequest request = ((QueuedWork) target).request;
                QueuedTask task = new RequestTask(request);
                SerialTaskQueue queue = (SerialTaskQueue) request.queue;
                task.queue = queue;
                ArrayDeque pending = (ArrayDeque) queue.pending;
                pending.add(task);
                // A task is only started when nothing is active; otherwise the new task waits in
                // pending. poll takes the oldest pending entry, which is the new task when the
                // deque was empty before.
                if (((QueuedTask) queue.active) == null) {
                    QueuedTask next = (QueuedTask) pending.poll();
                    queue.active = next;
                    if (next != null) {
                        next.executeOnExecutor(((ThreadPoolExecutor) queue.executor));
                    }
                }
                return;
            }
            case 2: {
                RemoteCallback callback = (RemoteCallback) target;
                // A null callback is skipped. A RemoteException from the remote side is logged and
                // swallowed, so this branch never throws it.
                if (callback != null) {
                    try {
                        callback.onEvent(1);
                        return;
                    } catch (RemoteException e) {
                        AdLog.warn("#007 Could not call remote method.", e);
                        return;
                    }
                }
                return;
            }
            case 3: {
                TextFormatter formatter = (TextFormatter) target;
                RemoteService service = (RemoteService) formatter.service;
                // Unbinds only while a service is connected, so a second run finds service null
                // and does nothing. The fields are cleared after unbinding so later callers see
                // the disconnected state.
                if (service != null) {
                    ((ServiceLogger) formatter.logger).log("Unbind from service.");
                    ((Context) formatter.context).unbindService((ServiceLink) formatter.connection);
                    formatter.bound = false;
                    formatter.service = null;
                    formatter.connection = null;
                    ArrayList arrayList = (ArrayList) formatter.pendingCalls;
                    // Queued calls are cleared while holding the list's monitor, so the clear
                    // cannot interleave with other code that synchronizes on the same list.
                    synchronized (arrayList) {
                        ((ArrayList) formatter.pendingCalls).clear();
                    }
                    return;
                }
                return;
            }
            case 4: {
                ServiceLink link = (ServiceLink) target;
                TextFormatter formatter2 = (TextFormatter) link.owner;
                ((ServiceLogger) formatter2.logger).log("unlinkToDeath");
                ((RemoteService) formatter2.service).asBinder().unlinkToDeath((DeathWatcher) formatter2.deathRecipient, 0);
                formatter2.service = null;
                formatter2.bound = false;
                return;
            }
            case 5: {
                TimeoutFuture timeoutFuture = (TimeoutFuture) target;
                if (timeoutFuture != null) {
                    PendingValue delegate = timeoutFuture.delegate;
                    if (delegate != null) {
                        // Clearing target first makes the task single-use: any later run sees a
                        // null future and returns.
                        target = null;
                        // If the delegate finished before the timer fired, its own result is
                        // passed through instead of a timeout.
                        if (delegate.isDone()) {
                            timeoutFuture.completeWith(delegate);
                        } else {
                            try {
                                Delayed timer = timeoutFuture.timer;
                                timeoutFuture.timer = null;
                                String Str = "Timed out";
                                String message;
                                try {
                                    if (timer != null) {
                                        // getDelay turns negative once the scheduled time has
                                        // passed, so its absolute value is how late the timer ran.
                                        // For example, -25 becomes 25, which exceeds the 10 ms
                                        // threshold and produces the "delayed by 25 ms" message.
                                        long delay = Math.abs(timer.getDelay(TimeUnit.MILLISECONDS));
                                        if (delay > 10L) {
                                            Str = "Timed out (timeout delayed by " + delay + " ms after scheduled time)";
                                        }
                                    }
                                    message = Str + ": " + delegate.toString();
                                } catch (Throwable e) {
                                    timeoutFuture.fail(new TimeoutError(Str, (byte) 1));
                                    throw e;
                                }
                                timeoutFuture.fail(new TimeoutError(message, (byte) 1));
                                return;
                            } finally {
                                // Runs on every path out of the timeout handling, so the delegate
                                // is always cancelled with interruption once this future has timed
                                // out.
                                delegate.cancel(true);
                            }
                        }
                        return;
                    } else {
                        return;
                    }
                } else {
                    return;
                }
            }
            case 6: {
                FeatureReporter reporter = (FeatureReporter) target;
                EventRecord event = reporter.pendingEvent;
                if (event != null) {
                    EventConverter converter = reporter.converter;
                    // The pending event is converted and logged only when present, and finish runs
                    // afterwards either way.
                    UsageLogEvent logEvent = (UsageLogEvent) (converter.convert(event).build());

                    reporter.eventLogger.log(logEvent, 2 + 221);
                }
                reporter.finish();
                return;
            }
            case 7:
                startFetching();
                return;
            case 8: {
                UploadScheduler scheduler = (UploadScheduler) target;
                scheduler.controller.handleUploads();
                return;
            }
            case 9: {
                Context context = (Context) ((TaggedHolder) target).first;
                SharedPreferences pref = TaggedHolder.getAppSetIdPrefs(context);
                // A stored value of -1, also the default when the key is missing, means no
                // last-used time exists, and the ID is never expired here.
                long lastUsedTime = pref.getLong("app_set_id_last_used_time", -1L);
                final long currentTimeMillis = System.currentTimeMillis();
                long expirationTimeMillis = -1L;
                if (lastUsedTime != -1L) {
                    // the app set ID expires 390 days after it was last used
                    expirationTimeMillis = lastUsedTime + 33696000000L;
                }
                // Example: a last use at 1,000 ms gives an expiry of 33,696,001,000. Only a
                // current time strictly greater than that clears the ID.
                if (expirationTimeMillis != -1L && currentTimeMillis > expirationTimeMillis) {
                    // commit returns false when the write fails, so the negated result is true
                    // exactly on failure and triggers the error log.
                    boolean didRemove = !TaggedHolder.getAppSetIdPrefs(context).edit().remove("app_set_id").commit();
                    if (didRemove) {
                        Log.e("AppSet", ("Failed to clear app set ID generated for App " + context.getPackageName()));
                    }
                    // The last-used time is removed in a separate commit, so a failed ID removal
                    // does not stop this one.
                    SharedPreferences pref2 = context.getSharedPreferences("app_set_id_storage", 0);
                    didRemove = !pref2.edit().remove("app_set_id_last_used_time").commit();
                    if (didRemove) {
                        Log.e("AppSet", ("Failed to clear app set ID last used time for App " + context.getPackageName()));
                    }
                }
                return;
            }
            case 10: {
                PlayerMessage message = (PlayerMessage) target;
                try {
                    // Delivers the message on the calling thread. A PlayerError is logged and then
                    // handed to Failures.rethrow.
                    PlaybackInternals.deliverMessage(message);
                } catch (PlayerError e2) {
                    PlayerLog.error("ExoPlayerImplInternal", "Unexpected error delivering message on external thread.", e2);
                    Failures.rethrow(e2);
                }
                return;
            }
            case 11: {
                FeatureUsageTracker tracker = (FeatureUsageTracker) target;
                HashSet hashSet = tracker.detectedFeatures;
                SharedPreferences pref = tracker.prefs;
                HashSet hashSet2 = tracker.reportedFeatures;
                // Nothing is reported while no features have been detected.
                if (!hashSet.isEmpty()) {
                    // Reports every 2 days when the detected set matches what was last reported,
                    // and every day when it has changed. Example: a last report 36 hours ago gives
                    // 36 < 48 and no upload for an unchanged set, but 36 ≥ 24 and an upload for a
                    // changed one. A lastReportTime of 0 uploads at once.
                    long reportIntervalMillis = hashSet2.equals(hashSet) ? TimeUnit.DAYS.toMillis(2L) : TimeUnit.DAYS.toMillis(1L);
                    final long currentTimeMillis = System.currentTimeMillis();
                    if (tracker.lastReportTime == 0 || currentTimeMillis - tracker.lastReportTime >= reportIntervalMillis) {
                        FeatureUsageTracker.logger.debug("Upload the feature usage report.");
                        MessageBuilder builder = ReportMetadata.newBuilder();
                        // Each setter writes directly to builder.instance, so ensureMutable
                        // precedes every write.
                        builder.ensureMutable();
                        ReportMetadata.setClientVersion((ReportMetadata) builder.instance, FeatureUsageTracker.clientVersion);
                        builder.ensureMutable();
                        ReportMetadata.setAppName((ReportMetadata) builder.instance, tracker.appName);
                        ReportMetadata metadata = (ReportMetadata) builder.build();

                        // The detected set is copied into a new list for the report.
                        ArrayList arrayList = new ArrayList();
                        arrayList.addAll(hashSet);

                        MessageBuilder reportBuilder = FeatureUsageReport.newBuilder();
                        reportBuilder.ensureMutable();
                        FeatureUsageReport.setFeatures((FeatureUsageReport) reportBuilder.instance, (List) arrayList);
                        reportBuilder.ensureMutable();
                        FeatureUsageReport.setMetadata((FeatureUsageReport) reportBuilder.instance, metadata);
                        FeatureUsageReport report = (FeatureUsageReport) reportBuilder.build();

                        builder = UsageLogEvent.newBuilder();
                        builder.ensureMutable();
                        UsageLogEvent.setUsageReport((UsageLogEvent) builder.instance, report);
                        tracker.eventLogger.log((UsageLogEvent) builder.build(), 102 + 141);
                        SharedPreferences.Editor edit = pref.edit();
                        // When the detected set has changed, the reported set is replaced with it
                        // and each feature's timestamp key is migrated.
                        if (!hashSet2.equals(hashSet)) {
                            hashSet2.clear();
                            hashSet2.addAll(hashSet);
                            Iterator it = hashSet2.iterator();
                            while (it.hasNext()) {
                                String Str = Integer.toString(((Feature) it.next()).id);
                                String b2 = Strings.concat("feature_usage_timestamp_reported_feature_", Str);
                                // If the reported key already exists, both keys come from the same
                                // concat and match, so nothing moves. Otherwise the detected-feature
                                // timestamp is moved under the reported key, and a stored 0 is
                                // dropped rather than copied.
                                if (!pref.contains(b2)) {
                                    b2 = Strings.concat("feature_usage_timestamp_detected_feature_", Str);
                                }
                                String b3 = Strings.concat("feature_usage_timestamp_reported_feature_", Str);
                                if (!TextUtils.equals(b2, b3)) {
                                    long preferenceValue = pref.getLong(b2, 0L);
                                    edit.remove(b2);
                                    if (preferenceValue != 0L) {
                                        edit.putLong(b3, preferenceValue);
                                    }
                                }
                            }
                        }
                        // The in-memory and stored report times are updated together. apply writes
                        // the migrated keys and the new time in the same edit, asynchronously.
                        tracker.lastReportTime = currentTimeMillis;
                        edit.putLong("feature_usage_last_report_time", currentTimeMillis).apply();
                    }
                }
                return;
            }
            case 12: {
                ServiceCallback callback = (ServiceCallback) target;
                MeasurementClient client = callback.client;
                Context context = ((MeasurementRuntime) client.runtime).context;
                // Builds the component name from the runtime's context so the client handles this
                // as a disconnect of the measurement service in this package.
                client.serviceDisconnected(new ComponentName(context, "com.google.android.gms.measurement.AppMeasurementService"));
                return;
            }
            case 13: {
                ServiceCallback callback = (ServiceCallback) ((ConnectionEvent) target).callback;
                MeasurementClient client = callback.client;
                TaskRunner runner = ((MeasurementRuntime) client.runtime).runner;
                // The runner is checked for readiness before a reset task is posted to it, so the
                // reset runs through the runner instead of inline.
                MeasurementRuntime.checkReady(runner);
                runner.post(new ServiceResetTask(client, (byte) 0));
                return;
            }
            case 14: {
                ImageLabelingLogger logger = (ImageLabelingLogger) target;
                ImageLabelingEventType eventType = ImageLabelingEventType.AGGREGATED_ON_DEVICE_IMAGE_LABEL_DETECTION;
                HashMap hashMap = logger.pendingLatencies;
                // Only the aggregated detection event type is flushed. When no latencies were
                // collected for it, nothing is logged.
                LatencyMultimap multimap = (LatencyMultimap) hashMap.get(eventType);
                if (multimap != null) {
                    AbstractLatencyMultimap base = (AbstractLatencyMultimap) multimap;
                    LatencyKeySet keySet = base.keySet;
                    // The key set view is created on first use and cached on the multimap, so
                    // later flushes reuse it.
                    if (keySet == null) {
                        LatencyMultimap multimap2 = (LatencyMultimap) base;
                        BackingMap backingMap = multimap2.backingMap;
                        keySet = new LatencyKeySet(multimap2, backingMap);
                        base.keySet = keySet;
                    }

                    Iterator iterator = keySet.iterator();
                    while (iterator.hasNext()) {
                        LabelingOptions options = (LabelingOptions) (iterator.next());
                        Collection collection = (Collection) multimap.backingMap.get(options);
                        // A key with no stored collection is treated as an empty list. The
                        // RandomAccess check only decides which list view wraps the values.
                        if (collection == null) {
                            collection = new ArrayList(3);
                        }
                        List list = (List) collection;
                        WrappedList values;
                        if (list instanceof RandomAccess) {
                            values = new RandomAccessLatencyList(multimap, options, list, null);
                        } else {
                            values = new WrappedList(multimap, options, list, null);
                        }
                        ArrayList arrayList = new ArrayList(values);
                        // Statistics are read from a sorted copy. Example: latencies 30, 10, 20
                        // sort to 10, 20, 30 with a total of 60, giving a mean of 20, a min of 10
                        // and a max of 30.
                        Collections.sort(arrayList);
                        LatencyStats stats = new LatencyStats();
                        long total = 0L;
                        for (Object obj : arrayList) {
                            total += ((Long) obj).longValue();
                        }
                        // Masking with 0x7fffffffffffffffL clears the sign bit, so every stored
                        // statistic is non-negative. The count below is masked the same way to 31
                        // bits.
                        stats.mean = (total / arrayList.size()) & 0x7fffffffffffffffL;
                        stats.max = ImageLabelingLogger.percentile(arrayList, 100.0) & 0x7fffffffffffffffL;
                        stats.p75 = ImageLabelingLogger.percentile(arrayList, 75.0) & 0x7fffffffffffffffL;
                        stats.median = ImageLabelingLogger.percentile(arrayList, 50.0) & 0x7fffffffffffffffL;
                        stats.p25 = ImageLabelingLogger.percentile(arrayList, 25.0) & 0x7fffffffffffffffL;
                        stats.min = ImageLabelingLogger.percentile(arrayList, 0.0) & 0x7fffffffffffffffL;

                        LatencySummary summary = new LatencySummary(stats);
                        int size1 = arrayList.size();
                        LabelingEvent event = new LabelingEvent();
                        event.kind = LabelingEventKind.TYPE_THIN;
                        TaggedHolder2 holder = new TaggedHolder2((byte) 13);
                        holder.second = (size1 & 0x7fffffff);
                        holder.first = options;
                        holder.third = summary;
                        event.aggregate = new LabelingAggregate(holder);

                        LabelingLogEvent logEvent = new LabelingLogEvent(event, 0);
                        String Str = logger.getLogSource();
                        // Each key's event is handed to the background executor, so the actual
                        // logging happens off this thread.
                        BackgroundExecutor.execute(1, new LabelingLogTask(logger, logEvent, eventType, Str, false, (byte) 28));
                    }

                    // The type is removed after every key is queued, so later flushes log nothing
                    // until new latencies are recorded for it.
                    hashMap.remove(eventType);
                }
                return;
            }
            case 15: {
                StatusReporter reporter = (StatusReporter) target;
                // Reports the current status with a fixed code and details, then tells the
                // listener the report was made.
                reporter.report(reporter.currentStatus(), 1028, new StatusDetails((byte) 9));
                reporter.listener.onReported();
                return;
            }
            case 16: {
                BackgroundTransition transition = (BackgroundTransition) target;
                LifecycleTracker tracker = (LifecycleTracker) transition.owner.lifecycle;
                // The worker-thread checks precede each state change, so this background
                // bookkeeping only proceeds on the tracker's worker.
                tracker.checkOnWorkerThread();
                MeasurementRuntime runtime = (MeasurementRuntime) tracker.runtime;
                EventLog log = runtime.log;
                Context context = runtime.context;
                MeasurementRuntime.checkReady(log);
                log.debug.message("Application going to the background");
                PersistedState state = runtime.persistedState;
                MeasurementRuntime.checkCreated(state);
                // The background state is recorded both in persisted state and in the tracker's
                // in-memory flag.
                state.backgrounded.set(true);
                tracker.checkOnWorkerThread();
                tracker.inBackground = true;
                MeasurementConfig config = runtime.config;
                // Only outside the service side is activity recorded at the transition's uptime,
                // with the session timer then cancelled.
                if (!config.isServiceSide()) {
                    long uptime = transition.uptimeMillis;
                    SessionTracker sessionTracker = tracker.sessionTracker;
                    sessionTracker.recordActivity(uptime, false, false);
                    ((DelayedTask) sessionTracker.timer).cancel();
                }

                long timestamp = transition.timestampMillis;
                MeasurementRuntime.checkReady(log);
                log.verbose.messageWithValue(timestamp, "Application backgrounded at: timestamp_millis");
                TriggerManager triggerManager = runtime.triggerManager;
                MeasurementRuntime.checkStarted(triggerManager);
                triggerManager.checkOnWorkerThread();
                MeasurementRuntime triggerRuntime = ((MeasurementRuntime) triggerManager.runtime);
                triggerManager.checkInitialized();
                MeasurementClient client = triggerRuntime.getClient();
                client.checkOnWorkerThread();
                client.checkInitialized();
                boolean sendAppInfo = true;
                // A local client always sends app info. A remote one does so only when its service
                // version is at least 242600.
                if (client.isRemote()) {
                    DeviceInfo deviceInfo = ((MeasurementRuntime) client.runtime).deviceInfo;
                    MeasurementRuntime.checkCreated(deviceInfo);
                    sendAppInfo = deviceInfo.serviceVersion() >= 242600;
                }
                if (sendAppInfo) {
                    MeasurementClient client2 = triggerRuntime.getClient();
                    client2.checkOnWorkerThread();
                    client2.checkInitialized();
                    AppInfo appInfo = client2.getAppInfo(true);
                    // The app info is queued on the client rather than sent inline.
                    client2.enqueue(new SendAppInfoTask(client2, appInfo, (byte) 1));
                }

                if (config.isEnabled(null, Flags.BATCH_UPLOAD)) {
                    // Batch upload latency stays at 1000 ms for apps that use fast upload. Other
                    // apps use the UPLOAD_LATENCY value configured for their package.
                    long minimumLatencyMs = 1000L;
                    DeviceInfo deviceInfo = runtime.deviceInfo;
                    MeasurementRuntime.checkCreated(deviceInfo);
                    if (!deviceInfo.usesFastUpload(context.getPackageName(), config.appId)) {
                        minimumLatencyMs = config.getLong(context.getPackageName(), Flags.UPLOAD_LATENCY);
                    }
                    MeasurementRuntime.checkReady(log);
                    log.info.messageWithValue(minimumLatencyMs, "[sgtm] Scheduling batch upload with minimum latency in millis");
                    MeasurementRuntime.checkUploader(runtime.batchUploader);
                    runtime.batchUploader.scheduleUpload(minimumLatencyMs);
                }
                return;
            }
            case 17: {
                ComponentContext componentContext = (ComponentContext) target;
                // Components are created in sequence on the worker thread, and each is stored on
                // the context only after its initialize call returns.
                componentContext.getWorker().checkOnWorkerThread();
                componentContext.backoff = new UploadBackoff(componentContext);
                UploadStore Str = new UploadStore(componentContext);
                Str.initialize();
                componentContext.store = Str;
                ConfigSource source = componentContext.configSource;
                MeasurementConfig config = componentContext.getConfig();
                // The config source must be non-null before it is attached to the config.
                Checks.checkNotNull(source);
                config.source = source;
                UploadState uploadState = new UploadState(componentContext);
                uploadState.initialize();
                componentContext.uploadState = uploadState;
                NetworkMonitor networkMonitor = new NetworkMonitor(componentContext);
                networkMonitor.initialize();
                componentContext.networkMonitor = networkMonitor;
                UploadQueue uploadQueue = new UploadQueue(componentContext, (byte) 1);
                uploadQueue.initialize();
                componentContext.uploadQueue = uploadQueue;
                UploadSender sender = new UploadSender(componentContext);
                sender.initialize();
                componentContext.sender = sender;
                componentContext.scheduler = new UploadScheduler(componentContext);
                // A mismatch between initialized and expected component counts is only logged.
                // Initialization still completes, and uploads proceed.
                if (componentContext.initializedCount != componentContext.expectedCount) {
                    EventLog log = componentContext.getLog();
                    log.error.messageWithValues(componentContext.initializedCount, componentContext.expectedCount, "Not all upload components initialized");
                }
                componentContext.initialized.set(true);
                componentContext.getLog().info.message("UploadController is now fully initialized");
                componentContext.getWorker().checkOnWorkerThread();
                UploadStore store = componentContext.store;
                ComponentContext.checkComponent(store);
                // Store cleanup runs before stale trigger URIs are pruned and before any upload is
                // handled.
                store.cleanUp();

                UploadStore store2 = componentContext.store;
                ComponentContext.checkComponent(store2);
                store2.checkOnWorkerThread();
                store2.checkInitialized();
                if (store2.isDatabaseAvailable()) {
                    Flag maxAge = Flags.TRIGGER_URI_MAX_AGE;
                    // A TRIGGER_URI_MAX_AGE of 0 disables pruning. Rows whose timestamp lies
                    // further than the max age from now, in either direction, are deleted.
                    // Example: with now 10,000 and max age 3,000, a row at 6,000 differs by 4,000
                    // and is deleted, while one at 12,000 differs by 2,000 and stays.
                    if (((Long) maxAge.get(null)).longValue() != 0) {

                        SQLiteDatabase database = store2.getDatabase();
                        String sql = "trigger_uris";
                        String str = "abs(timestamp_millis - ?) > cast(? as integer)";
                        String[] strArr = {String.valueOf(System.currentTimeMillis()), String.valueOf(maxAge.get(null))};
                        MeasurementRuntime runtime = (MeasurementRuntime) store2.runtime;
                        int delete = database.delete(sql, str, strArr);
                        // Logs only when rows were actually removed.
                        if (delete > 0) {
                            EventLog log = runtime.log;
                            MeasurementRuntime.checkReady(log);
                            log.info.messageWithValue(delete, "Deleted stale trigger uris. rowsDeleted");
                        }
                    }
                }

                // On first run the last upload time is seeded with now, so upload intervals count
                // from initialization rather than from 0.
                if (componentContext.uploadState.lastUploadTime.get() == 0) {
                    TimestampPref lastUploadTime = componentContext.uploadState.lastUploadTime;
                    componentContext.getClock().getClass();
                    lastUploadTime.set(System.currentTimeMillis());
                }
                // Uploads are handled only after every component has been created and stored.
                componentContext.handleUploads();
                return;
            }
            case 18: {
                SessionController controller = (SessionController) target;
                controller.stop(false);
                return;
            }
            case 19: {
                PlaybackWatchdog watchdog = (PlaybackWatchdog) target;
                // Once elapsedMillis reaches 300000, the session is marked stalled and the counter
                // is reset, so another stall flag needs the same span to pass again.
                if (watchdog.elapsedMillis >= 300000) {
                    PlaybackSession session = (PlaybackSession) watchdog.listener.session;
                    session.stalled = true;
                    watchdog.elapsedMillis = 0L;
                }
                return;
            }
            case 20: {
                final ExecutionException ee = (ExecutionException) target;
                // Throws the failed future's cause wrapped in an unchecked exception.
                // reportFailure posts this kind to the main thread, so the failure is raised there
                // instead of being lost on a background thread.
                Throwable throwable = ee.getCause();
                throw new RuntimeException(throwable);
            }
            case 21:
                reportFailure();
                return;
            case 22: {
                FlagRegistration registration = (FlagRegistration) target;
                try {
                    // Any exception from reading the registration result is logged as a warning
                    // and swallowed.
                    FutureResults.getDone(registration);
                } catch (Exception e3) {
                    Log.w("PhFlagUpdateRegistry", "Failed to register flag update listener which may lead to stale flags.", e3);
                }
                return;
            }
            case 23: {
                DataHolder holder = (DataHolder) target;
                int value = holder.e;
                holder.close();
                return;
            }
            case 24: {
                StorageInfoRequest request = (StorageInfoRequest) target;
                try {
                    FutureResults.getDone(request);
                } catch (Exception e4) {
                    // Level 3 is Log.DEBUG, so the failure is logged only when debug logging is
                    // enabled for this tag and is otherwise ignored.
                    if (Log.isLoggable("StorageInfoHandler", 3)) {
                        Log.d("StorageInfoHandler", "Failed to get storage info from GMS", e4);
                    }
                }
                return;
            }
            case 25:
                countDown();
                return;
            case 26: {
                ResourceReleaser releaser = (ResourceReleaser) target;
                releaser.release();
                return;
            }
            case 27: {
                MeasurementRuntime runtime = (MeasurementRuntime) ((RuntimeHolder) target).runtime;
                MeasurementRuntime.checkUploader(runtime.batchUploader);
                // Schedules a batch upload using the UPLOAD_DELAY flag value as the minimum
                // latency.
                runtime.batchUploader.scheduleUpload((Long) Flags.UPLOAD_DELAY.get(null));
                return;
            }
            case 28: {
                SegmentationLogger logger = (SegmentationLogger) target;
                // Mirrors the image-labeling flush for segmentation inference. For each options
                // key, a sorted copy yields the mean and percentiles, each event goes to the
                // background executor, and the event type is removed afterwards.
                SegmentationEventType eventType = SegmentationEventType.AGGREGATED_ON_DEVICE_SUBJECT_SEGMENTATION_INFERENCE;
                HashMap hashMap = logger.pendingLatencies;
                InferenceMultimap multimap = (InferenceMultimap) hashMap.get(eventType);
                if (multimap != null) {
                    AbstractInferenceMultimap base = (AbstractInferenceMultimap) multimap;
                    InferenceKeySet keySet = base.keySet;
                    if (keySet == null) {
                        InferenceMultimap multimap2 = (InferenceMultimap) base;
                        BackingMap backingMap = multimap2.backingMap;
                        // The key set view is created on first use and cached on the multimap in
                        // the same assignment.
                        keySet = base.keySet = new InferenceKeySet(multimap2, backingMap);
                    }

                    Iterator iterator = keySet.iterator();
                    while (iterator.hasNext()) {
                        SegmentationOptions options = (SegmentationOptions) (iterator.next());
                        Collection collection = (Collection) multimap.backingMap.get(options);
                        if (collection == null) {
                            collection = new ArrayList(3);
                        }
                        List list = (List) collection;
                        WrappedList values;
                        if (list instanceof RandomAccess) {
                            values = new RandomAccessInferenceList(multimap, options, list, null);
                        } else {
                            values = new WrappedList(multimap, options, list, null);
                        }
                        ArrayList arrayList = new ArrayList(values);
                        Collections.sort(arrayList);
                        LatencyStats stats = new LatencyStats();
                        long total = 0L;
                        for (Object obj : arrayList) {
                            total += ((Long) obj).longValue();
                        }

                        stats.mean = (total / arrayList.size()) & 0x7fffffffffffffffL;
                        stats.max = SegmentationLogger.percentile(arrayList, 100.0) & 0x7fffffffffffffffL;
                        stats.p75 = SegmentationLogger.percentile(arrayList, 75.0) & 0x7fffffffffffffffL;
                        stats.median = SegmentationLogger.percentile(arrayList, 50.0) & 0x7fffffffffffffffL;
                        stats.p25 = SegmentationLogger.percentile(arrayList, 25.0) & 0x7fffffffffffffffL;
                        stats.min = SegmentationLogger.percentile(arrayList, 0.0) & 0x7fffffffffffffffL;

                        InferenceLatencySummary summary = new InferenceLatencySummary(stats);
                        int size1 = arrayList.size();
                        SegmentationEvent event = new SegmentationEvent();
                        event.kind = SegmentationEventKind.TYPE_THIN;

                        AggregateHolder holder = new AggregateHolder((byte) 14);
                        holder.count = size1 & 0x7fffffff;
                        holder.options = options;
                        holder.latency = summary;
                        event.aggregate = new SegmentationAggregate(holder);

                        SegmentationLogEvent logEvent = new SegmentationLogEvent(event, 0);
                        String Str = logger.getLogSource();
                        BackgroundExecutor.execute(1, new SegmentationLogTask(logger, logEvent, eventType, Str, (byte) 2));
                    }

                    hashMap.remove(eventType);
                }
                return;
            }
            // Any kind without its own case lands here and treats target as the measurement
            // runtime.
            default: {
                MeasurementRuntime runtime = (MeasurementRuntime) target;
                DeviceInfo deviceInfo = runtime.deviceInfo;
                TriggerManager triggerManager = runtime.triggerManager;
                MeasurementRuntime.checkCreated(deviceInfo);
                deviceInfo.checkOnWorkerThread();
                // Only an eligibility value of 1 registers triggers. Any other value logs a
                // warning and does nothing else.
                if (deviceInfo.triggerEligibility() == 1) {
                    MeasurementRuntime.checkStarted(triggerManager);
                    triggerManager.checkOnWorkerThread();
                    TriggerObserver observer = triggerManager.observer;
                    if (observer != null) {
                        // A running observer is stopped before registration restarts.
                        observer.stop();
                    }
                    MeasurementRuntime.checkStarted(triggerManager);
                    // Registration runs on a freshly started thread rather than the current one.
                    new Thread(new TriggerRegistrationTask(triggerManager, (byte) 3)).start();
                    return;
                }
                EventLog log = runtime.log;
                MeasurementRuntime.checkReady(log);
                log.warning.message("registerTrigger called but app not eligible");
                return;
            }
        }
    }

    // For type 25
    private void countDown() {
        // Decrements the task's remaining count under its lock and completes the task when the
        // count reaches exactly 0.
        CountDownTask task = (CountDownTask) target;
        synchronized (task.lock) {
            // A cancelled task ignores further counts.
            if (!task.cancelled) {
                long remaining = task.remaining -= 1L;
                // Example: remaining 2 drops to 1 and returns. The next call reaches 0 and
                // completes. A further call reaches -1 and records an IllegalStateException as the
                // failure instead of completing again.
                if (remaining > 0L) {
                    return;
                }
                if (remaining < 0L) {
                    IllegalStateException e = new IllegalStateException();
                    // Java monitors are reentrant, so taking the same lock again here does not
                    // block.
                    synchronized (task.lock) {
                        task.failure = e;
                    }
                    return;
                }
                // complete runs while the lock is still held.
                task.complete();
            }
        }
    }

    // For type 7
    private void startFetching() {
        ContentFetcher fetcher = (ContentFetcher) target;
        // Fetching starts only when the fetcher is enabled, when content is missing or no longer
        // fresh, and when the fetch-on-start flag is on.
        if (fetcher.enabled && (!fetcher.hasContent() || !fetcher.isContentFresh())) {
            if (((Boolean) FetchFlags.fetchOnStart.value()).booleanValue()) {
                // The loader is created lazily under the fetcher's lock and reused afterwards.
                // Nothing starts when no main looper exists.
                synchronized (fetcher.lock) {
                    Looper mainLooper = Looper.getMainLooper();
                    if (mainLooper != null) {
                        ContentLoader loader = fetcher.loader;
                        if (loader == null) {
                            loader = new ContentLoader();
                            fetcher.loader = loader;
                        }
                        loader.start();
                        AdLog.info("start fetching content...");
                    }
                }
            }
        }
    }

    // For type 21
    private void reportFailure() {
        PendingValue result = (PendingValue) this.target;
        try {
            // A failed future surfaces as ExecutionException. Only that case posts a kind-20 task,
            // which rethrows the cause on the main thread.
            FutureResults.getDone(result);
        } catch (ExecutionException e) {
            ContentTask failure = new ContentTask(e, (byte) 20);
            // The shared main-thread handler is created on first need and rechecked inside the
            // lock, so racing callers don't each create one.
            if (MainHandler.handler == null) {
                synchronized (MainHandler.lock) {
                    if (MainHandler.handler == null) {
                        MainHandler.handler = new Handler(Looper.getMainLooper());
                    }
                }
            }
            MainHandler.handler.post(failure);
        }
    }
}

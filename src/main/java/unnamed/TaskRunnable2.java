/*
 * Packs many small deferred actions into one Runnable. Each instance carries an opcode and two
 * untyped slots, target and argument, and run switches on the opcode to cast those slots and
 * perform one action, such as showing a toast, completing or cancelling futures, writing cached
 * JSON, queueing content snapshots, loading an ad or exporting a theme. Each opcode must be paired
 * with slot objects of the types its branch casts to, or run throws ClassCastException. Any opcode
 * with no matching case, such as 29 or a negative byte, falls into the default branch, which
 * treats the slots as a bitmap and a screenshot collector.
 */
package unnamed;
import org.telegram.messenger.ImageLoader;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.webkit.WebView;
import android.widget.Toast;

import androidx.sharetarget.ShortcutInfoCompatSaverImpl;
import androidx.work.ListenableWorker;

import com.google.android.gms.ads.internal.overlay.AdOverlayInfoParcel;
import com.google.android.gms.internal.ads.zzbrw;
import com.google.android.gms.tasks.Task;
import com.google.firebase.FirebaseApp;
import com.google.firebase.auth.FirebaseAuth;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.util.LinkedList;
import java.util.UUID;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;
import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.ApplicationLoader;
import org.telegram.messenger.FileLog;
import org.telegram.messenger.LocaleController;
import org.telegram.messenger.Utilities;
import org.telegram.plus.SafeModeActivity;
import org.telegram.ui.ActionBar.Theme;

public final class TaskRunnable2 implements Runnable {
    /**
     * Selects the branch in run. Because the field is final it cannot change after construction.
     */
    public final byte opcode;
    /**
     * First slot of the action, whose type depends on opcode: for example a Runnable for opcodes 3
     * and 6, or a URL string for 26.
     */
    public final Object target;
    /**
     * Second slot. For opcode 19 it holds the app name that the third constructor validates.
     */
    public final Object argument;

    /**
     * Stores object1 as target and object2 as argument. The opcode decides how run later casts
     * them.
     */
    public TaskRunnable2(Object object1, Object object2, byte opcode) {
        this.opcode = opcode;
        this.target = object1;
        this.argument = object2;
    }

    // Takes target and argument in reverse order
    public TaskRunnable2(Object bearer, Object token, boolean unused, byte opcode) {
        // The boolean parameter is never read. It only gives this overload a signature distinct
        // from the first constructor.
        this.opcode = opcode;
        this.argument = bearer;
        this.target = token;
    }

    /**
     * Fixes opcode 19, so run works on the named app's auth instance. The name goes through
     * Checks.checkNotEmpty before it is stored.
     */
    public TaskRunnable2(ProgressTicker ticker, String str) {
        opcode = 19;
        target = ticker;
        Checks.checkNotEmpty(str);
        argument = str;
    }

    /**
     * Runs for opcode 15. It reaches the dispatcher behind the request adapter's view, builds a
     * snapshot from that dispatcher's current thread info, and posts the snapshot with code 1020
     * together with a ServiceWrapper2 that wraps the listener from target.
     */
    private final void recordAnalyticsEvent() {
        DispatchRequest request = (DispatchRequest) this.argument;
        AdEventListener listener;
        synchronized (listener = (AdEventListener) this.target) {
        }
        int sdkLevel = RuntimeInfo.sdkLevel;
        MessageDispatcher dispatcher = ((SurfaceCallbackAdapter) request.adapter).view.dispatcher;
        MediaSnapshot snapshot = dispatcher.createSnapshot((ThreadInfo) dispatcher.state.threadInfo);
        dispatcher.post(snapshot, 1020, new ServiceWrapper2(snapshot, listener));
    }

    /**
     * Runs for opcode 16. It reads only element 0 of the PendingItem array in target. A null
     * element means there is nothing to add, so the method returns without touching the pool.
     */
    private final void addFirstEntry() {
        Utilities2 utilities2 = (Utilities2) this.argument;
        PendingItem item = ((PendingItem[]) this.target)[0];
        if (item == null) {
            return;
        }
        ObjectPool2 objectPool2 = utilities2.pool;
        QueuedEntry entry = FutureUtils.toEntry(item);
        // The insertion holds the pool's own monitor, so it cannot interleave with other code that
        // synchronizes on the pool. addFirst places the entry ahead of every existing entry.
        synchronized (objectPool2) {
            objectPool2.entries.addFirst(entry);
        }
    }

    /**
     * Runs for opcode 21. It scans the view into a new ContentSnapshot built from the fetcher's
     * limits and enqueues it, unless the view carries the ignored tag, the scan found nothing, or
     * the snapshot is already pending. Any exception is logged and reported instead of
     * propagating.
     */
    private final void fetchContentOnUiThread() {
        ContentFetcher fetcher = (ContentFetcher) this.target;
        View view = (View) this.argument;
        try {
            ContentSnapshot snapshot = new ContentSnapshot(fetcher.contentLimit, fetcher.textLimit, fetcher.imageLimit,
                    fetcher.depthLimit, fetcher.wordLimit, fetcher.minWordLength, fetcher.maxResultCount,
                    fetcher.trackHidden);
            // The tag check needs both a context and a non-empty ignoredTag. If either is missing,
            // the view is always scanned.
            Context t = Clock.instance.contextTracker.getContext();
            String str = fetcher.ignoredTag;
            if (t != null && !TextUtils.isEmpty(str)) {
                Resources resources = t.getResources();
                ConfigFlag flag = ConfigKeys.CONTENT_TAG_ID;
                // The tag key is a resource id looked up, in the app's own package, by the name
                // stored in config under CONTENT_TAG_ID.
                String str2 = (String) view.getTag(resources.getIdentifier(
                        (String) ConfigHolder4.instance.flags.get(flag), "id", t.getPackageName()));
                // Views tagged with the configured value are skipped
                if (str2 != null && str2.equals(str)) {
                    return;
                }
            }
            ScanResult result = fetcher.scanView(view, snapshot);
            snapshot.finish();
            // Both counts at zero means the scan found no content, so nothing is queued.
            if (result.primaryCount == 0 && result.secondaryCount == 0) {
                return;
            }
            // Any secondary content queues the snapshot immediately, skipping the score check and
            // the duplicate check below.
            if (result.secondaryCount != 0) {
                fetcher.queue.enqueue(snapshot);
                return;
            }
            // With only primary content, a zero score drops the snapshot.
            if (snapshot.score == 0) {
                return;
            }
            EventDispatcher eventDispatcher = fetcher.queue;
            Object obj = eventDispatcher.lock;
            // contains relies on ContentSnapshot equality. An equal snapshot already in the
            // pending list therefore stops a second copy from being queued.
            synchronized (obj) {
                if (((LinkedList) eventDispatcher.pending).contains(snapshot)) {
                    return;
                }
            }
            fetcher.queue.enqueue(snapshot);
        } catch (Exception e) {
            Logger3.warn("Exception in fetchContentOnUIThread", e);
            Clock.instance.errorReporter.report("ContentFetchTask.fetchContent", e);
        }
    }

    /**
     * Runs for opcode 24. It serializes the signal request to JSON and stores the text in the disk
     * cache's preference store under the request key. Nothing is written when the key is empty or
     * the cache is disabled.
     */
    private final void writeCachedSignals() {
        CacheWriteRequest request = (CacheWriteRequest) this.argument;
        SignalRequest signalRequest = (SignalRequest) this.target;
        DiskCache diskCache = request.diskCache;
        String str = request.key;
        // Throws NullPointerException here if the request carries no cache, before any other work
        // is done.
        diskCache.getClass();
        if (TextUtils.isEmpty(str)) {
            return;
        }
        if (diskCache.isDisabled()) {
            return;
        }
        // Builds an object with an "sr" member holding "params" and "signal_dictionary". The "rs"
        // and "ts_ms" members are added only when raw signals are present.
        JSONObject jSONObject = new JSONObject();
        // Stays null unless an empty value must be written instead of the JSON text
        String str2 = null;
        try {
            JSONObject jSONObject2 = new JSONObject();
            jSONObject2.put("params", signalRequest.params);
            jSONObject2.put("signal_dictionary", SignalSerializers.instance.jsonMapper.toJson(signalRequest.signals));
            jSONObject.put("sr", jSONObject2);
            String str3 = signalRequest.rawSignals;
            // Empty raw signals set str2 to the empty string. The isEmpty check below then skips
            // the write entirely, even though "sr" was already built.
            if (TextUtils.isEmpty(str3)) {
                str2 = "";
            } else {
                // Flag value 10 combines Base64.URL_SAFE (8) and NO_WRAP (2), so the encoded raw
                // signals become one line of URL-safe text.
                jSONObject.put("rs", Base64.encodeToString(DiskCache.encode(str3).getBytes(StandardCharsets.UTF_8), 10));
                Clock.instance.getClass();
                jSONObject.put("ts_ms", System.currentTimeMillis());
            }
        } catch (JSONException e) {
            // A JSON failure is reported and execution continues, so whatever members were added
            // so far are still serialized. For example, a failure inside "sr" leaves "{}", which
            // is non-empty and gets stored.
            Clock.instance.errorReporter.report("DiskCachingManager.createStringToWrite", e);
        }
        if (str2 == null) {
            str2 = jSONObject.toString();
        }
        if (!TextUtils.isEmpty(str2)) {
            PreferenceStore store = diskCache.store;
            // The store is loaded before its editor is touched. The put and commit both happen
            // while the store's lock is held.
            store.ensureLoaded();
            Object obj = store.lock;
            synchronized (obj) {
                store.editor.putString(str, str2).commit();
            }
        }
    }

    @Override
    public final void run() {
        // Every branch ends in a return, so no case falls through into the next one.
        switch (this.opcode) {
            // Registers the callback from argument with the manager of the chat host that owns the
            // Transition2 in target.
            case 0: {
                ((ChatFragmentHost) ((Transition2) this.target).owner).manager.register((ChatCallback) this.argument);
                return;
            }
            // Applies the theme change from argument to the chat host that owns target.
            case 1: {
                ChatFragmentHost chatFragment = ((ChatFragmentHost) ((Transition2) this.target).owner);
                ThemeChange themeResizer = (ThemeChange) this.argument;
                HostState state = ChatFragmentHost.DEFAULT_STATE;
                chatFragment.applyThemeChange(themeResizer);
                return;
            }
            // Writes the status string into the safe-mode screen's info view. Since setText
            // touches a view, this opcode belongs on the main thread.
            case 2: {
                SafeModeActivity fragment = ((SafeModeActivity) ((ListenerAdapter2) this.target).target);
                String status = (String) this.argument;
                fragment.infoView.setText(status);
                return;
            }
            // Runs target and releases argument in finally. The release happens even when target
            // throws, and the exception still propagates.
            case 3: {
                Releasable releasable = (Releasable) this.argument;
                try {
                    ((Runnable) this.target).run();
                    return;
                } finally {
                    releasable.release();
                }
            }
            // Mirrors the argument future into target: set(null) when get returns normally, or
            // setException with whatever get threw.
            case 4: {
                ListenableFutureBase listenableFutureBase = (FutureBase) this.target;
                try {
                    ((FutureBase) this.argument).get();
                    listenableFutureBase.set(null);
                } catch (Exception e) {
                    listenableFutureBase.setException(e);
                }
                return;
            }
            // Empties b, calls cancel(false) on every future held in c, clears c, and only then
            // passes the argument future to h.
            case 5: {
                ShortcutInfoCompatSaverImpl saver = (ShortcutInfoCompatSaverImpl) this.target;
                saver.b.clear();
                FutureMap futures = saver.c;
                for (CancellableFuture future : (Iterable<CancellableFuture>) (FutureMapValues) futures.values()) {
                    future.cancel(false);
                }
                futures.clear();
                saver.h((FutureBase) this.argument);
                return;
            }
            // Does nothing if the argument future's state is already an InvalidDataException.
            // Otherwise it runs target and completes argument with null, or with the exception
            // target threw.
            case 6:
                if (((FutureBase) this.argument).state instanceof InvalidDataException) {
                    return;
                }
                try {
                    ((Runnable) this.target).run();
                    ((FutureBase) this.argument).set(null);
                } catch (Exception e) {
                    ((FutureBase) this.argument).setException(e);
                }
                return;
            // Exports the theme named by argument. It stores the theme name, app version, device
            // model with OS release, and a timestamp as settings. It then copies theme.xml from
            // the data directory to <name>.xml in a Themes folder and, when a wallpaper file
            // exists, copies it to <name>_wallpaper.jpg.
            case 7: {
                FragmentBase fragment = (FragmentBase) ((SettingsHolder) this.target).fragment;
                // The flag is reset before the activity check, so it clears even when the fragment
                // has no parent activity and the rest is skipped.
                fragment.exporting = false;
                if (fragment.getParentActivity() != null) {
                    AndroidUtilities.saveSetting(((FragmentBase) ((SettingsHolder) this.target).fragment).getParentActivity(),
                            "themeName", (String) this.argument);
                    // A failed package lookup is only logged. The model and date settings are
                    // still saved.
                    try {
                        PackageInfo root = ApplicationLoader.applicationContext.getPackageManager()
                                .getPackageInfo(ApplicationLoader.applicationContext.getPackageName(), 0);
                        AndroidUtilities.saveSetting(((FragmentBase) ((SettingsHolder) this.target).fragment).getParentActivity(),
                                "version", root.versionName);
                    } catch (Exception e2) {
                        FileLog.error(e2);
                    }

                    AndroidUtilities.saveSetting(((FragmentBase) ((SettingsHolder) this.target).fragment).getParentActivity(),
                            "model", Build.MODEL + "/" + Build.VERSION.RELEASE);
                    AndroidUtilities.saveSetting(((FragmentBase) ((SettingsHolder) this.target).fragment).getParentActivity(),
                            "date", "" + System.currentTimeMillis());
                    String str = ((String) this.argument).concat(".xml");
                    Pattern pattern = Utilities.pattern;
                    File dest = new File(Utilities.getDataDirectory(ApplicationLoader.applicationContext), "theme.xml");
                    // The theme copy needs storage level above 1; otherwise only an error toast is
                    // shown. The wallpaper step further down checks separately for a level above
                    // 0.
                    if (Utilities.getStorageLevel() > 1) {
                        String s = ImageLoader.getInstance().themesDir.getPath();
                        String k = "/Themes";
                        // Removes "/Themes" from the path before appending it again, so the folder
                        // is not nested twice. For example, "/x/Themes" becomes "/x" and then
                        // resolves to "/x/Themes".
                        if (s.endsWith(k)) {
                            s = s.replace(k, "");
                        }
                        File dirs = new File(s, k);
                        dirs.mkdirs();
                        File file2 = new File(dirs, str);
                        // The transfer result becomes a code string. A code equal to "4" shows the
                        // saved-file toast, and a code containing "0" shows an error and still
                        // copies. Any other code tries copyFile, then exportAsset under a prefix
                        // chosen by PlusSettings.isPlusBuild(), and shows the code only when both
                        // fail.
                        String errcode = Utilities.resultCode(Utilities.transferFile(dest, file2, true));
                        if (errcode.equalsIgnoreCase("4")) {
                            if (file2.getName() != "") {
                                Toast2.show(LocaleController.formatString(2131744026, null, null, file2.getName(), file2.getPath()));
                            }
                        } else if (errcode.contains("0")) {
                            Toast2.show("ERROR: ".concat(LocaleController.getString(2131744112, null)));
                            AndroidUtilities.copyFile(dest, file2);
                        } else if (!AndroidUtilities.copyFile(dest, file2) && Utilities.exportAsset("theme.xml",
                                new StringBuilder(PlusSettings.isPlusBuild() ? "/Plus" : "/Telegram").append("/Themes/")
                                        .append(str).toString(), true) == -1) {
                            Toast2.show("ERROR: ".concat(errcode));
                            Toast2.show(dest.getAbsolutePath());
                        }
                    } else {
                        Toast.makeText(ApplicationLoader.applicationContext,
                                "ERROR: ".concat(LocaleController.getString(2131746723, null)), Toast.LENGTH_LONG).show();
                    }
                    Activity activity = ((FragmentBase) ((SettingsHolder) this.target).fragment).getParentActivity();
                    String str3 = (String) this.argument;
                    // The wallpaper copy runs whether or not the theme copy succeeded.
                    if (Utilities.getStorageLevel() > 0) {
                        try {
                            WallpaperInfo wallpaper;
                            // Uses the current theme's wallpaper file name when the theme has one,
                            // otherwise <name>.jpg. For example, argument "Night" with no
                            // wallpaper looks for Night.jpg in the files directory.
                            File file = new File(ApplicationLoader.getFilesDirectory(),
                                    (wallpaper = Theme.current.wallpaper) != null ? wallpaper.fileName : str3.concat(".jpg"));
                            // Files of zero or one byte are treated as absent and skipped without
                            // any toast.
                            if (file.exists() && file.length() > 1L) {
                                String s3 = ImageLoader.getInstance().wallpapersDir.getAbsolutePath();
                                String k2 = "/Themes";
                                if (s3.endsWith(k2)) {
                                    s3 = s3.replace(k2, "");
                                }
                                File dirs3 = new File(s3, k2);
                                dirs3.mkdirs();
                                File R_wallpaper = new File(dirs3, str3.concat("_wallpaper.jpg"));
                                String errcode2 = Utilities.resultCode(Utilities.transferFile(file, R_wallpaper, true));
                                // A code containing "4" shows the saved-file toast, and an empty
                                // target name instead shows the code as an error. Any other code
                                // shows a long toast with the code and the source path.
                                if (errcode2.contains("4")) {
                                    if (!R_wallpaper.getName().isEmpty()) {
                                        Toast.makeText(activity,
                                                LocaleController.formatString(2131744026, null, null, R_wallpaper.getName(), R_wallpaper.getPath()),
                                                Toast.LENGTH_SHORT).show();
                                    }
                                    if (R_wallpaper.getName().isEmpty()) {
                                        Toast.makeText(activity, "ERROR: ".concat(errcode2), Toast.LENGTH_SHORT).show();
                                    }
                                } else {
                                    Toast.makeText(activity, "ERROR: " + errcode2 + "\n" + file.getAbsolutePath(),
                                            Toast.LENGTH_LONG).show();
                                }
                            }
                        } catch (Exception e3) {
                            FileLog.error(e3);
                        }
                    }
                }
                return;
            }
            // Shows argument as a short toast from the export fragment. The message is dropped if
            // that fragment has no parent activity.
            case 8: {
                FragmentCallback callback = (FragmentCallback) ((ResultHolder) this.target).callback;
                if (((SettingsExportFragment) callback.fragment).getParentActivity() == null) {
                    return;
                }
                Toast.makeText(((SettingsExportFragment) callback.fragment).getParentActivity(), (String) this.argument,
                        Toast.LENGTH_SHORT).show();
                return;
            }
            // Same toast pattern as opcode 8, shown from the import fragment.
            case 9: {
                FragmentCallback callback = (FragmentCallback) ((ResultHolder) this.target).callback;
                if (((SettingsImportFragment) callback.fragment).getParentActivity() == null) {
                    return;
                }
                Toast.makeText(((SettingsImportFragment) callback.fragment).getParentActivity(), (String) this.argument,
                        Toast.LENGTH_SHORT).show();
                return;
            }
            // Same toast pattern as opcode 8, shown from the backup fragment.
            case 10: {
                FragmentCallback callback = (FragmentCallback) ((ResultHolder) this.target).callback;
                if (((SettingsBackupFragment) callback.fragment).getParentActivity() == null) {
                    return;
                }
                Toast.makeText(((SettingsBackupFragment) callback.fragment).getParentActivity(), (String) this.argument,
                        Toast.LENGTH_SHORT).show();
                return;
            }
            // The slots are reversed compared with opcode 3: argument is the runnable and target
            // the tracker. complete runs in finally, even when the runnable throws.
            case 11: {
                CompletionTracker tracker = (CompletionTracker) this.target;
                try {
                    ((Runnable) this.argument).run();
                    return;
                } finally {
                    tracker.complete();
                }
            }
            // Completes future, taken from target, using the notice from the argument future. A
            // non-null notice marks the worker to run in foreground, passes a ConsentFlow built
            // with updateNotificationFuture to updater.a.execute, and chains future to that new
            // future. A null notice or any throwable becomes future's exception.
            case 12: {
                o5f workForegroundRunnable = (o5f) this.target;
                ResultFuture future = workForegroundRunnable.a;
                ListenableWorker listenableWorker = workForegroundRunnable.d;
                WorkSpecRecord spec = workForegroundRunnable.c;
                try {
                    ForegroundNotice foregroundInfo = (ForegroundNotice) ((ResultFuture) this.argument).get();
                    if (foregroundInfo != null) {
                        Logger4.getInstance().debug(o5f.h, "Updating notification for " + spec.workerClassName);
                        listenableWorker.setRunInForeground(true);
                        p5f updater = workForegroundRunnable.e;
                        Context context = workForegroundRunnable.b;
                        UUID id = listenableWorker.getId();
                        ResultFuture updateNotificationFuture = new ResultFuture();
                        updater.a.execute(new ConsentFlow(updater, updateNotificationFuture, id, foregroundInfo, context, (byte) 1));
                        future.setFuture(updateNotificationFuture);
                        return;
                    }
                    // This exception is caught just below, which routes the null-notice case into
                    // future.setException.
                    String s4 = "Worker was marked important (" + spec.workerClassName + ") but did not provide ForegroundInfo";
                    throw new IllegalStateException(s4);
                } catch (Throwable th) {
                    future.setException(th);
                    return;
                }
            }
            // Passes the source payload's value to the consumer. A null payload is ignored.
            case 13: {
                PayloadSource source = (PayloadSource) this.argument;
                PayloadConsumer consumer = (PayloadConsumer) this.target;
                Payload payload = source.payload;
                if (payload != null) {
                    consumer.accept(payload.value);
                    return;
                }
                return;
            }
            // Builds the request parcel from the requester's context and the data in target, then
            // calls loadAd on the service. A RemoteException is logged and swallowed.
            case 14: {
                AdRequester requester = (AdRequester) this.argument;
                AdRequestData requestData = (AdRequestData) this.target;
                try {
                    requester.service.loadAd(RequestParcels.build(requester.context, requestData));
                } catch (RemoteException e) {
                    Logger3.warn("Failed to load ad.", e);
                }
                return;
            }
            case 15:
                recordAnalyticsEvent();
                return;
            case 16:
                addFirstEntry();
                return;
            // If the verifier rejects opening the package with this extra, the fallback opener
            // runs directly on the current thread. Otherwise a DeferredLaunch for the request is
            // handed to the executor in target.
            case 17: {
                LaunchRequest launchRequest = (LaunchRequest) this.argument;
                BackgroundExecutor executor = (BackgroundExecutor) this.target;
                Clock clock = Clock.instance;
                PackageVerifier m = clock.packageVerifier;
                Context context = launchRequest.context;
                if (!m.canOpen(context, launchRequest.packageName, launchRequest.extra)) {
                    clock.packageVerifier.openFallback(context, launchRequest.packageName, launchRequest.extra);
                } else {
                    executor.execute(new DeferredLaunch(launchRequest, (byte) 4));
                }
                return;
            }
            // If put is interrupted, the event is dropped and the interrupt flag is set again, so
            // code further up the stack can still see it.
            case 18:
                try {
                    ((EventQueueOwner) this.target).queue.put((QueuedEvent) this.argument);
                    return;
                } catch (InterruptedException e4) {
                    Thread.currentThread().interrupt();
                    return;
                }
            // Acts only when firebaseAuth.f is non-null: it calls b(true), logs the start and
            // attaches a FlushAction built from this runnable as a failure listener. Otherwise
            // nothing happens.
            case 19: {
                String appName = (String) this.argument;
                FirebaseApp firebaseApp = FirebaseApp.getInstance(appName);
                ((AuthComponent) firebaseApp.get(AuthComponent.class)).getClass();
                FirebaseAuth firebaseAuth = FirebaseAuth.getInstance(firebaseApp);
                if (firebaseAuth.f != null) {
                    Task forceRefreshFuture = firebaseAuth.b(true);
                    ProgressTicker.LOGGER.log("Token refreshing started");
                    forceRefreshFuture.addOnFailureListener(new FlushAction(this, (byte) 4));
                }
                return;
            }
            // Logs codes 24 and 9 with the default error result, then reports that same result
            // with an empty list to the listener.
            case 20: {
                EventLogger eventLogger = (EventLogger) this.argument;
                ResultListener listener = (ResultListener) this.target;
                ResultInfo resultInfo = Results.DEFAULT_ERROR;
                eventLogger.log(24, 9, resultInfo);
                EntryView entries = ResponseTable.ENTRIES;
                listener.onResult(resultInfo, ArrayImmutableList.EMPTY);
                return;
            }
            case 21:
                fetchContentOnUiThread();
                return;
            // Propagates cancellation: when the argument future is cancelled, target gets
            // cancel(true). Otherwise nothing happens.
            case 22:
                if (((TrackedFuture) this.argument).isCancelled()) {
                    ((CancellableFuture) this.target).cancel(true);
                }
                return;
            // Hands the event in target to the sink in argument.
            case 23:
                ((AdEventSink) this.argument).deliver((AdEvent) this.target);
                return;
            case 24:
                writeCachedSignals();
                return;
            // Stores the new status and notifies the listener when the status changed or when this
            // is the first update. The first-update flag is cleared either way. For example,
            // status "A" sent twice notifies on the first call only.
            case 25: {
                SessionState session = ((StatusCallback) this.argument).session;
                StatusUpdate update = (StatusUpdate) this.target;
                TagLogger logger = SessionState.LOG;
                String s5 = update.status;
                boolean z2;
                if (!ObjectsUtil.equal(s5, session.applicationStatus)) {
                    session.applicationStatus = s5;
                    z2 = true;
                } else {
                    z2 = false;
                }
                SessionState.LOG.debug("hasChanged=%b, mFirstApplicationStatusUpdate=%b", z2, session.firstApplicationStatusUpdate);
                StatusListener listener = session.statusListener;
                if (listener != null && (z2 || session.firstApplicationStatusUpdate)) {
                    listener.onStatusChanged();
                }
                session.firstApplicationStatusUpdate = false;
                return;
            }
            // Parses the URL and appends click signals, using the bridge's own appender only when
            // the flag is true and that appender exists, otherwise the default one. A
            // SignalException is reported, and the URL is opened as originally parsed.
            case 26: {
                ClickTaggingBridge bridge = (ClickTaggingBridge) this.argument;
                String url = (String) this.target;
                WebView webView = bridge.webView;
                Context context = bridge.context;
                Uri url2 = Uri.parse(url);
                try {
                    ConfigFlag flag = ConfigKeys.APPEND_CLICK_SIGNALS;
                    Boolean bool = (Boolean) ConfigHolder4.instance.flags.get(flag);
                    if ((bool).booleanValue()) {
                        ClickSignalAppender signalAppender = bridge.signalAppender;
                        if (signalAppender != null) {
                            url2 = signalAppender.appendSignals(url2, context, webView, null);
                        } else {
                            url2 = bridge.defaultAppender.appendSignals(url2, context, webView, null);
                        }
                    } else {
                        url2 = bridge.defaultAppender.appendSignals(url2, context, webView, null);
                    }
                } catch (SignalException e) {
                    Logger3.error("Failed to append the click signal to URL: ", e);
                    Clock.instance.errorReporter.report("TaggingLibraryJsInterface.recordClick", e);
                }
                bridge.clickOpener.open(url2.toString(), null, null);
                return;
            }
            // Passes target's a and the overlay parcel from argument to the static
            // OverlayLauncher.launch.
            case 27: {
                zzbrw zzbrw = (zzbrw) this.target;
                AdOverlayInfoParcel adOverlayInfoParcel = (AdOverlayInfoParcel) this.argument;
                OverlayLauncher launcher = Clock.instance.overlayLauncher;
                OverlayLauncher.launch(zzbrw.a, adOverlayInfoParcel, true, null);
                return;
            }
            // Runs the script text from target in the bridge's WebView with no result callback.
            // WebView calls like this belong on the main thread.
            case 28: {
                ScriptHost host = (ScriptHost) this.argument;
                String str2 = (String) this.target;
                ClickTaggingBridge bridge = (ClickTaggingBridge) host.bridge;
                bridge.webView.evaluateJavascript(str2, null);
                return;
            }
            // Compresses the bitmap to PNG, where the quality value 0 has no effect because PNG is
            // lossless. It then wraps the bytes in an ImageEntry with default format and source
            // and adds the entry to the collector's report builder.
            default: {
                ScreenshotCollector collector = (ScreenshotCollector) this.argument;
                Bitmap bitmap = (Bitmap) this.target;
                collector.getClass();
                ImmutableBytes empty = ByteBlob.EMPTY;
                BlobOutputStream stream = new BlobOutputStream();
                bitmap.compress(Bitmap.CompressFormat.PNG, 0, stream);
                // Building and adding the entry happen under the collector's lock, so the shared
                // report builder is changed by one thread at a time among writers that take this
                // lock.
                synchronized (collector.lock) {
                    MessageBuilder reportBuilder = collector.reportBuilder;
                    MessageBuilder imageBuilder = ImageEntry.newBuilder();
                    ByteBlob data = stream.toBlob();
                    // Each builder is made mutable before its instance is modified. Any new setter
                    // added here needs the same call before it.
                    imageBuilder.ensureMutable();
                    ImageEntry.setData((ImageEntry) imageBuilder.instance, data);
                    imageBuilder.ensureMutable();
                    ImageEntry.setDefaultFormat((ImageEntry) imageBuilder.instance);
                    imageBuilder.ensureMutable();
                    ImageEntry.setDefaultSource((ImageEntry) imageBuilder.instance);
                    ImageEntry entry = (ImageEntry) imageBuilder.build();
                    reportBuilder.ensureMutable();
                    ScreenshotReport.addImage((ScreenshotReport) reportBuilder.instance, entry);
                }
                return;
            }
        }
    }
}

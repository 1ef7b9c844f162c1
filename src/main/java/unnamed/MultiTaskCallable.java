/*
 * One Callable class runs one of many unrelated jobs, chosen by the kind byte given at
 * construction. The jobs are a database query, a billing config request, ad and signal fetches, a
 * user agent lookup, config loads, measurement lookups, WebView setup and a snapshot update. The
 * call method switches on kind and casts the two Object fields, source and target, to whatever
 * that job needs, so each construction must pair a kind with matching argument types or the casts
 * fail with ClassCastException. Two private helpers hold the longer jobs for kinds 5 and 11, and
 * the finalizer also reads kind to release query parameters for kind 0.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.Uri;
import android.os.Binder;
import android.os.Bundle;
import android.os.DeadObjectException;
import android.text.TextUtils;
import android.webkit.WebSettings;

import androidx.sharetarget.ShortcutInfoCompatSaverImpl;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Objects;
import java.util.WeakHashMap;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;
import java.util.logging.Level;

import org.json.JSONArray;
import org.json.JSONObject;
import org.telegram.db.PlusRoomDatabase_Impl;

public final class MultiTaskCallable implements Callable
{
    /**
     * Selects the branch of call; kinds 0 to 21 have their own case, and every other value,
     * including negative bytes, reaches the default snapshot update.
     */
    public final byte kind;
    /**
     * The two operands hold whatever call casts them to for the current kind; which constructor
     * argument lands in which field differs between the constructors.
     */
    public final Object target;
    public final Object source;

    /**
     * Used by kind 5: blocks until the snapshot's pending future finishes, taking it from the
     * task's value when a task exists and from the holder's own future otherwise, then encodes the
     * snapshot info and writes it through the target wrapper while holding the wrapper's monitor.
     */
    private Object syncSnapshot() throws InterruptedException, ExecutionException {
        SnapshotHolder snapshot = (SnapshotHolder) this.source;
        LocationResultTask task = snapshot.task;
        CallableFutureTask future = task != null ? (CallableFutureTask) task.value : snapshot.future;

        if(future != null) {
            CallableFutureTask future2 = task != null ? (CallableFutureTask) task.value : snapshot.future;

            // The wait comes before info() is read, so the write happens only after that future
            // has completed.
            future2.get();
        }

        SyntaxInfo syntaxInfo = ((SnapshotHolder) this.source).info();
        // No info means nothing is written and the method just returns null.
        if(syntaxInfo != null) {
            // A SerializationException or NullPointerException while encoding or writing is
            // dropped, so the method returns null either way.
            try {
                MessageBuilder7 wrapper = (ProxyWrapper) this.target;
                synchronized(wrapper) {
                    MessageBuilder7 wrapper2 = (ProxyWrapper) this.target;
                    byte[] encoded = syntaxInfo.encode();

                    LazyInstance instance = LazyInstance.INSTANCE;
                    ConfigHolder2 config = ConfigHolder2.INSTANCE;
                    wrapper2.write(encoded, LazyInstance.EMPTY);
                }
            }
            catch(SerializationException ignored) {}
            catch(NullPointerException ignored) {}
        }

        return null;
    }

    /**
     * Used by kind 11: under the slot's lock, the first caller records the key holder, starts
     * loading, attaches an InitTask listener on an unconfined executor and registers the slot's
     * callbacks; every caller then waits on the shared config's value for at most the
     * FETCH_TIMEOUT_SECONDS flag value.
     */
    private Object awaitAppInstance() {
        KeyHolder keyHolder = (KeyHolder) this.target;
        ConfigSlot slot = (ConfigSlot) ((ByteStorage) this.source).slot;

        BaseConfig baseConfig;
        synchronized(slot.lock) {
            // only the first caller starts loading; later callers wait on the same config
            if(!slot.initialized) {
                slot.initialized = true;
                slot.keyHolder = keyHolder;
                slot.starter.start();

                slot.config.addListener(new InitTask(slot, (byte) 13), ExecutorPools.UNCONFINED);

                ServiceCallbackTarget.register(slot.callbacks, slot.config, slot.registry);
            }

            // Read inside the lock, so no caller sees the slot before the first caller's setup has
            // finished.
            baseConfig = slot.config;
        }

        // The wait happens outside the lock, so other callers are not held on the monitor while
        // loading runs.
        return (LoadedConfig) baseConfig.value.get(
                ((Integer) ConfigHolder4.INSTANCE.flags.get(ConfigKeys.FETCH_TIMEOUT_SECONDS)).intValue(),
                TimeUnit.SECONDS
        );
    }

    /**
     * The first argument is stored in target and the second in source, the reverse of the
     * parameter names.
     */
    public MultiTaskCallable(Object source, Object target, byte kind) {
        this.kind = kind;
        this.target = source;
        this.source = target;
    }

    /**
     * Unlike the three-argument constructor, the first argument goes into source and the second
     * into target.
     */
    public MultiTaskCallable(Object target, Object source, boolean b, byte bt) {
        this.kind = bt;
        this.source = target;
        this.target = source;
    }

    /**
     * Fixes kind 21; source is assigned before the null check, and a null service makes
     * requireNonNull throw NullPointerException.
     */
    public MultiTaskCallable(MeasurementService measurementService, ParcelableRecord2 parcelableRecord2){
        this.kind = 21;
        this.source = parcelableRecord2;
        Objects.requireNonNull(measurementService);
        this.target = measurementService;
    }

    /**
     * Kinds 5, 11, 12, 13, 14 and 15 block the calling thread on futures or network requests.
     */
    @Override
    public Object call() throws InterruptedException, ExecutionException, InvalidMessageException, AdException {
        switch(this.kind) {
            case 0: {
                // Kind 0: runs the query described by source against the target's database and
                // maps each row to a TimedSegment.
                Cursor c = ((PlusRoomDatabase_Impl) ((AppComponents2) this.target).database).k((QueryParams) this.source);

                try {
                    // Column positions are resolved once by name before the loop, not per row.
                    int cid = CursorUtils.columnIndex(c, "id");
                    int cr = CursorUtils.columnIndex(c, "account");
                    int cdid = CursorUtils.columnIndex(c, "did");
                    int cf = CursorUtils.columnIndex(c, "fav");
                    int ch = CursorUtils.columnIndex(c, "hidden");

                    int c_count = c.getCount();
                    // Sized to the row count so the list does not grow while filling.
                    ArrayList arrayList = new ArrayList(c_count);

                    while(c.moveToNext()) {
                        long lid = c.getLong(cr);
                        long did = c.getLong(cdid);
                        // Flags are stored as integers; any non-zero value reads as true, so 2
                        // also counts as set.
                        boolean fav = c.getInt(cf) != 0;
                        boolean hidden = c.getInt(ch) != 0;

                        TimedSegment segment = new TimedSegment(lid, did, fav, hidden);
                        // The row's id goes into index after construction rather than through the
                        // constructor.
                        segment.index = c.getInt(cid);

                        arrayList.add(segment);
                    }

                    return arrayList;
                }
                finally {
                    // Closed in finally so the cursor is released even when a column lookup or
                    // read throws; the query parameters themselves are released by the finalizer.
                    c.close();
                }
            }
            case 1:
                // Kind 1: looks up the source string on the target saver and casts the result to
                // ShortcutEntry.
                return (ShortcutEntry) ((ShortcutInfoCompatSaverImpl) this.target).b.get((String) this.source);
            case 2: {
                RequestParams params = (RequestParams) this.source;
                ImageFrame image = (ImageFrame) this.target;

                {
                    int x = AbstractCloseable.DEFAULT_FLAGS;
                    TypeCode.ensureInstance();
                    int y = DeviceInfo.FLAGS;
                    TypeCode.ensureInstance();
                    int z = AbstractCloseable.DEFAULT_FLAGS;
                }

                // Kind 2: returns what the request's client produces for the target frame, after
                // the type initialization calls above.
                return params.client.process(image);
            }
            case 3: {
                // Kind 3: asks the connected billing service for its config; the answer reaches
                // the delegate later through ResponseCallback, so this case returns null on every
                // path.
                BillingClientCore impl = (BillingClientCore) this.source;
                ActionDelegate delegate = (ActionDelegate) this.target;

                try {
                    // These two early exits record the event through logEvent and return null
                    // without calling sendFailure, unlike the null-service and exception paths
                    // below.
                    if(!impl.isReady()) {
                        BillingLogger.warn("BillingClient", "Service disconnected.");
                        Message2 serviceDisconnected = BillingResponses.SERVICE_DISCONNECTED;
                        impl.logEvent(2, 13, serviceDisconnected);
                        int responseCode = serviceDisconnected.responseCode;
                        return null;
                    }
                    if(!impl.supportsBillingConfig) {
                        BillingLogger.warn("BillingClient", "Current client doesn't support get billing config.");
                        Message2 unsupported = BillingResponses.BILLING_CONFIG_UNSUPPORTED;
                        impl.logEvent(32, 13, unsupported);
                        int responseCode = unsupported.responseCode;
                        return null;
                    }
                    BillingService service;
                    // The service reference is copied under connectionLock and then checked, so a
                    // disconnect after this point surfaces as an exception from the call, not as a
                    // null read.
                    synchronized(impl.connectionLock) {
                        service = impl.service;
                    }
                    if(service == null) {
                        impl.sendFailure(delegate, BillingResponses.SERVICE_DISCONNECTED, 107, null);
                        return null;
                    }

                    final String pkg = impl.context.getPackageName();
                    final String apiKey = impl.apiKey;
                    final String sessionId = impl.sessionId;
                    final long billingConfigVersion = impl.billingConfigVersion;

                    final int API_VERSION = BillingLogger.API_VERSION;

                    final Bundle configBundle = new Bundle();
                    // Puts the config version, key and session into the bundle sent with the
                    // request.
                    BillingLogger.putConfig(billingConfigVersion, configBundle, apiKey, sessionId);

                    final BillingHandler handler = impl.handler;
                    final int clientType = impl.clientType;

                    final ResponseCallback responseCallback = new ResponseCallback(delegate, handler, clientType);

                    ((BillingServiceProxy) service).requestBillingConfig(pkg, configBundle, responseCallback);
                    return null;
                }
                catch(DeadObjectException deadObjectException) {
                    // A dead service process is reported as a disconnect, while any other failure
                    // becomes ERROR; this catch must stay before the general one, since Java
                    // rejects a subclass catch placed after its superclass.
                    impl.sendFailure(delegate, BillingResponses.SERVICE_DISCONNECTED, 62, deadObjectException);
                    return null;
                }
                catch(Exception exception) {
                    impl.sendFailure(delegate, BillingResponses.ERROR, 62, exception);
                    return null;
                }
            }
            case 4:
                // Kind 4: collects signals from the source provider for the target context.
                return ((SignalSource) this.source).getSignals((Context) this.target);
            case 5:
                return this.syncSnapshot();
            case 6:
                // Kind 6: collects click signals from the source provider for the target string.
                return ((SignalProvider) this.source).getClickSignals((String) this.target);
            case 7: {
                // Kind 7: a per-context cache of content sources, kept in a WeakHashMap held in
                // the target's value, so an entry can vanish once its context is otherwise
                // unreachable.
                LocationResultTask t = ((LocationResultTask) this.target);

                WeakHashMap map = (WeakHashMap) t.value;
                Context context = (Context) this.source;
                TimedEntry4 entry = (TimedEntry4) map.get(context);

                if(entry != null) {
                    // Entry lifetime in milliseconds: with createdAt 1000 and a lifetime of 500, a
                    // call at 1400 reuses the entry (1500 >= 1400) and a call at 1600 builds from
                    // scratch.
                    long l = (Long) Config2.ENTRY_TTL_MS.get();

                    // a fresh cached entry is used as the base of the rebuilt source
                    if((entry.createdAt + l) >= System.currentTimeMillis()) {
                        ContentSource src = new ContentSourceBuilder(context, entry.source).build();
                        map.put(context, new TimedEntry4(src));
                        return src;
                    }
                }

                // Missing or expired entries are replaced by a source built from the context
                // alone.
                ContentSourceBuilder builder = new ContentSourceBuilder(context);
                ContentSource built = builder.build();
                map.put(context, new TimedEntry4(built));

                return built;
            }
            case 8:
                // Kind 8: calls getAppInstanceId on the source proxy by name, passing the target
                // context.
                return (String) ((ServiceProxy) this.source).invoke((Context) this.target, "getAppInstanceId");
            case 9: {
                // Kind 9: returns a user agent, reading a cached value from shared preferences
                // before asking WebSettings.
                Context preInitContext = (Context) this.source;
                Context gmsContext = (Context) this.target;

                SharedPreferences prefs;
                boolean fromPreInit;

                if(preInitContext != null) {
                    Logger3.log("Attempting to read user agent from Google Play Services.");
                    prefs = preInitContext.getSharedPreferences("admob_user_agent", 0);
                    // fromPreInit ends up true only in the else branch, where the preferences come
                    // from the target context; only then is a freshly read agent written back.
                    fromPreInit = false;
                }
                else {
                    Logger3.log("Attempting to read user agent from local cache.");
                    prefs = gmsContext.getSharedPreferences("admob_user_agent", 0);
                    fromPreInit = true;
                }

                // A missing key yields the empty default, which is handled the same as a stored
                // empty string.
                String userAgent = prefs.getString("user_agent", "");

                if(TextUtils.isEmpty(userAgent)) {
                    Logger3.log("Reading user agent from WebSettings");
                    // The default agent always comes from the target context, whichever
                    // preferences were read.
                    userAgent = WebSettings.getDefaultUserAgent(gmsContext);

                    if(fromPreInit) {
                        // apply writes asynchronously; when the preferences came from source
                        // nothing is saved, so an empty cache there sends every such call to
                        // WebSettings.
                        prefs.edit().putString("user_agent", userAgent).apply();
                        Logger3.log("Persisting user agent.");
                    }
                }

                return userAgent;
            }
            case 10: {
                // Kind 10: marks initialization complete, then reports the finished log entry
                // through the initializer's stats reporter.
                MobileAdsInitializer initializer = (MobileAdsInitializer) this.source;
                LogBuilder logBuilder = (LogBuilder) this.target;

                // The future is completed before the report is built, so waiters resume even if
                // reporting throws.
                initializer.initFuture.set(true);

                logBuilder.setDone(true);
                initializer.statsReporter.report(logBuilder.build());
                return null;
            }
            case 11:
                return awaitAppInstance();
            case 12: {
                // Kind 12: asks the slot to load for the key holder and waits with the same
                // FETCH_TIMEOUT_SECONDS limit as kind 11.
                KeyParams keyParams = (KeyParams) this.source;
                KeyHolder keyHolder2 = (KeyHolder) this.target;

                ExecutableFuture loading = ((ConfigSlot) keyParams.configSlot).load(keyHolder2);

                return (LoadedConfig) ((BaseConfig) loading).value.get(
                        ((Integer) ConfigHolder4.INSTANCE.flags.get(ConfigKeys.FETCH_TIMEOUT_SECONDS)).intValue(),
                        TimeUnit.SECONDS
                );
            }
            case 13: {
                // Kind 13: fetches an ad over the network, retrying on non-200 responses up to the
                // MAX_FETCH_ATTEMPTS flag.
                AdRequester adRequester = (AdRequester) this.source;
                AdServerRequest adRequest = (AdServerRequest) this.target;
                int code;

                adRequester.logEvent(28);
                int networkAttempt = 0;
                // Stays -1 when the attempt limit is zero, so the error message then ends in -1.
                code = -1;

                try {
                    // The limit is reread on each pass, so a flag change mid-loop alters the
                    // remaining attempts; an exception from execute ends the loop at once, and
                    // only non-200 codes are retried.
                    for(; networkAttempt < ((Integer) ConfigHolder4.INSTANCE.flags.get(ConfigKeys.MAX_FETCH_ATTEMPTS)).intValue(); ++networkAttempt) {
                        Context adReqContext = adRequester.context;
                        String str = adRequester.settings.id;
                        int callingUid = Binder.getCallingUid();

                        AdResponse response = new Callback8(adReqContext, str, (byte) 27).execute(adRequest);
                        code = response.code;

                        if(((Boolean) ConfigHolder4.INSTANCE.flags.get(ConfigKeys.LOG_FETCH_ATTEMPTS)).booleanValue()) {
                            // Logs the zero-based attempt number under the key fr.
                            adRequester.logger.log("fr", String.valueOf(networkAttempt));
                        }

                        if(code == 200) {
                            adRequester.logEvent(29);
                            return response.body;
                        }
                    }

                    // With a limit of 3 and codes 500, 503, 500 the message ends in 500, the last
                    // code seen.
                    StringBuilder sb = new StringBuilder();
                    sb.append("Received HTTP error code from ad server: ");
                    sb.append(code);
                    // Thrown inside the try, so the catch below rewraps it: callers get an
                    // AdException with the same message and this one as its cause.
                    throw new AdException(1, sb.toString());
                }
                catch(Exception ex) {
                    String m = ex.getMessage();
                    if(m == null) {
                        // Exceptions without a message get a generic one, so the wrapper always
                        // carries text.
                        m = "Fetch failed.";
                    }

                    throw new AdException(m, ex);
                }
            }
            case 14: {
                // Kind 14: blocks on the named future's response and combines it with the JSON and
                // signals from the target's payload into one AdResult.
                NamedFuture namedFuture = (NamedFuture) this.source;
                Object emptyResult = AdResult.EMPTY;
                AdResponse response = (AdResponse) namedFuture.delegate.get();

                ThreadPools pools = (ThreadPools) this.target;
                JsonPayload payload = (JsonPayload) pools.pool;
                JSONObject value = payload.json;
                AdSignals signals = payload.config;

                return new AdResult(response, value, signals);
            }
            case 15: {
                // Kind 15: gathers the non-null JSON results of the source futures, in list order,
                // into one array.
                SignalPayload defaultPayload = SignalRegistry.DEFAULT_PAYLOAD;
                JSONArray arr = new JSONArray();
                ArrayList list = (ArrayList) this.source;

                for(Object future : list) {
                    // Futures are awaited one by one in list order; with three futures of which
                    // one yields null, the array holds two objects.
                    if(((JSONObject) ((ExecutableFuture) future).get()) != null) {
                        arr.put(((ExecutableFuture) future).get());
                    }
                }

                // No usable result at all gives null instead of an empty payload.
                if(arr.length() == 0) {
                    return null;
                }

                String str = arr.toString();
                Bundle bundle = (Bundle) this.target;
                return new SignalPayload(str, bundle, (byte) 1);
            }
            case 16: {
                // Kind 16: fetches through the listener's callback using the target string.
                ResultListener listener = (ResultListener) this.source;
                String str2 = (String) this.target;

                return listener.callback.fetch(str2);
            }
            case 17:
                return ((AppInstanceIdFetcher) this.source).fetch((Context) this.target);
            case 18: {
                // Kind 18: connects the measurement service, checks its API, then looks up the
                // source string through it.
                MeasurementService measurementService = ((ServiceHolder) this.target).measurement;

                measurementService.connect();
                ServiceApi api = measurementService.api;
                MeasurementService.check(api);
                return api.lookup((String) this.source);
            }
            case 19: {
                // Kind 19: connects, then wraps the bundle for the record's key in a
                // SessionHandle.
                MeasurementService measurementService = ((ServiceHolder) this.target).measurement;
                measurementService.connect();
                Bundle snapshot = measurementService.bundleFor(((ParcelableRecord2) this.source).key);
                return new SessionHandle(snapshot);
            }
            case 20: {
                // Kind 20: prepares the source WebView settings, storing web databases under a
                // path in the target context's database directory.
                SafeHandler handler = AdConfig.HANDLER;
                Context context2 = (Context) this.target;
                String path = context2.getDatabasePath("com.google.android.gms.ads.db").getAbsolutePath();

                WebSettings settings = (WebSettings) this.source;
                settings.setDatabasePath(path);
                settings.setDatabaseEnabled(true);
                settings.setDomStorageEnabled(true);
                // Pinch zoom stays available while the on-screen zoom buttons are hidden.
                settings.setDisplayZoomControls(false);
                settings.setBuiltInZoomControls(true);
                settings.setSupportZoom(true);

                if(((Boolean) ConfigHolder4.INSTANCE.flags.get(ConfigKeys.FORCE_TEXT_ZOOM)).booleanValue()) {
                    // Pins text scaling at 100 percent when the FORCE_TEXT_ZOOM flag is on;
                    // otherwise the existing text zoom is left alone.
                    settings.setTextZoom(100);
                }

                settings.setAllowContentAccess(false);
                return Boolean.TRUE;
            }
            case 21: {
                // Kind 21: returns the app instance id for the record's key only when analytics
                // storage is granted both by the stored consent for that key and by the consent
                // built from the record's tag.
                ParcelableRecord2 parcelableRecord2 = (ParcelableRecord2) this.source;
                String record2Key = parcelableRecord2.key;

                MeasurementService measurementService = (MeasurementService) this.target;

                // Rejects an empty key before any consent lookup.
                Preconditions3.checkNotEmpty(record2Key);
                ConsentState consentState = measurementService.consentFor(record2Key);
                Object returnObject = null;

                if(consentState.isGranted(ConsentType.ANALYTICS_STORAGE)) {
                    final ConsentState consentSettings = ConsentState.fromValue(100, parcelableRecord2.tag);

                    if(consentSettings.isGranted(ConsentType.ANALYTICS_STORAGE)) {
                        returnObject = measurementService.loadAppInfo(parcelableRecord2).getAppInstanceId();
                    } else {
                        // Both refusals return null with the same warning text.
                        measurementService.getLogger().warnings.log("Analytics storage consent denied. Returning null app instance id");
                    }
                }
                else {
                    measurementService.getLogger().warnings.log("Analytics storage consent denied. Returning null app instance id");
                }

                return returnObject;
            }
            default:
                {
                    // Any other kind: refreshes a snapshot at the source's URI through the client
                    // from the fourth provider, writing into one fresh SnapshotState wrapped in a
                    // Storage for the update request.
                    UpdateParams params = (UpdateParams) this.source;
                    UpdateRequest updateRequest = (UpdateRequest) this.target;

                    SharedComponents components = (SharedComponents) params.components;

                    SnapshotState state = new SnapshotState();

                    try {
                        SnapshotClient client = (SnapshotClient) components.fourthProvider.get();
                        Uri uri = (Uri) params.uri;

                        Storage storage = new Storage(updateRequest);
                        // The array holds exactly one state, created above for this call only.
                        storage.states = new SnapshotState[] {
                                state,
                        };

                        client.execute(uri, storage);
                        return null;
                    }
                    catch(IOException ex) {
                        // IO and runtime failures are logged as warnings naming the target and end
                        // with null, the same result as success.
                        LogUtils.log(Level.WARNING, components.getComponent(),
                                ex,
                                "Failed to update snapshot for %s flags may be stale.", (String) params.target);
                        return null;
                    }
                    catch(RuntimeException ex2) {
                        LogUtils.log(Level.WARNING, components.getComponent(),
                                ex2,
                                "Failed to update snapshot for %s flags may be stale.", (String) params.target);
                        return null;
                    }
                }
        }
    }

    /**
     * Kind 0 releases the query parameters in source and, on that path, skips the superclass
     * finalizer; every other kind only defers to it.
     */
    @Override
    public final void finalize() throws Throwable {
        if (this.kind == 0) {
            ((QueryParams) this.source).release();
        } else {
            super.finalize();
        }
    }
}

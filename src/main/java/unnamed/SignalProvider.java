/*
 * A single provider class that builds one of nine signal-related objects, chosen by the kind byte
 * (0 to 8) that each constructor fixes. Every constructor puts its dependencies into the same nine
 * provider slots in a different order, and get() casts each slot back to the type its kind
 * expects. Kind 0 tries to serve a signal response from a disk cache, checking and pruning the
 * cached entries; if that fails, it starts a timed signal-generation task. Kind 1 assembles a
 * RequestBundle, and kinds 2 to 8 each build a signal source. The instance stores only its
 * constructor arguments, and every get() call resolves its providers again.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;
import android.util.JsonReader;

import java.io.IOException;
import java.io.StringReader;
import java.lang.ref.WeakReference;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Executor;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import javax.inject.Provider;

import org.json.JSONException;
import org.json.JSONObject;

public final class SignalProvider implements SessionFactoryInterface {
    /**
     * get() switches on this value, and 8 is handled by the default branch.
     */
    public final byte kind;
    /**
     * Each kind reuses these slots for different contents. Check the matching constructor before
     * changing what get() reads from a slot.
     */
    public final Provider2 primary;
    public final Provider2 secondary;
    public final Provider executorProvider;
    public final Provider cacheProvider;
    public final Provider serviceProvider;
    public final Provider2 configProvider;
    public final Provider2 contextProvider;
    public final Provider2 moduleProvider;
    public final Provider2 extraProvider;

    /**
     * Kind 2 builds a ContextSignalSource. Here primary is the context holder and secondary
     * supplies the client config.
     */
    public SignalProvider(
        ContextHolder3 primary,
        Provider executorProvider,
        Provider cacheProvider,
        ConfigProvider secondary,
        ComponentModule module,
        Provider serviceProvider,
        Provider contextProvider,
        Provider moduleProvider,
        Provider extraProvider,
        Provider configProvider
    ) {
        this.kind = 2;
        this.primary = primary;
        this.executorProvider = executorProvider;
        this.cacheProvider = cacheProvider;
        this.secondary = secondary;
        this.serviceProvider = serviceProvider;
        this.contextProvider = contextProvider;
        this.moduleProvider = moduleProvider;
        this.extraProvider = extraProvider;
        this.configProvider = configProvider;
    }

    /**
     * Kind 6 builds an AppSignalSource. Here secondary is the request-params module, whose params
     * must carry a non-null identifier.
     */
    public SignalProvider(
        ContextHolder3 primary,
        RequestParamsModule secondary,
        Provider executorProvider,
        Provider cacheProvider,
        Provider serviceProvider,
        ValueSupplier7 configProvider,
        Provider contextProvider,
        Provider moduleProvider,
        Provider extraProvider
    ) {
        this.kind = 6;
        this.primary = primary;
        this.secondary = secondary;
        this.executorProvider = executorProvider;
        this.cacheProvider = cacheProvider;
        this.serviceProvider = serviceProvider;
        this.configProvider = configProvider;
        this.contextProvider = contextProvider;
        this.moduleProvider = moduleProvider;
        this.extraProvider = extraProvider;
    }

    /**
     * Kind 8 is served by the default branch of get() and builds a RequestSignalSource. Its
     * configProvider is read through holder.current rather than through supply().
     */
    public SignalProvider(
        Provider executorProvider,
        ConfigProvider primary,
        RequestParamsModule secondary,
        Provider cacheProvider,
        Provider serviceProvider,
        ValueSupplier7 configProvider,
        Provider contextProvider,
        Provider moduleProvider,
        Provider extraProvider
    ) {
        this.kind = 8;
        this.executorProvider = executorProvider;
        this.primary = primary;
        this.secondary = secondary;
        this.cacheProvider = cacheProvider;
        this.serviceProvider = serviceProvider;
        this.configProvider = configProvider;
        this.contextProvider = contextProvider;
        this.moduleProvider = moduleProvider;
        this.extraProvider = extraProvider;
    }

    /**
     * Kind 0 is the disk-cache-or-generate path. moduleProvider supplies the request info and
     * extraProvider an Integer, and together they decide whether the disk cache is consulted at
     * all.
     */
    public SignalProvider(
        Provider executorProvider,
        Provider cacheProvider,
        ComponentModule primary,
        ServiceFactory7 secondary,
        Provider serviceProvider,
        Provider contextProvider,
        Provider moduleProvider,
        Provider extraProvider,
        ValueSupplier7 configProvider
    ) {
        this.kind = 0;
        this.executorProvider = executorProvider;
        this.cacheProvider = cacheProvider;
        this.primary = primary;
        this.secondary = secondary;
        this.serviceProvider = serviceProvider;
        this.contextProvider = contextProvider;
        this.moduleProvider = moduleProvider;
        this.extraProvider = extraProvider;
        this.configProvider = configProvider;
    }

    /**
     * Kind 1 feeds buildRequest(). The two DependencyHolders go into contextProvider and
     * moduleProvider, and configProvider carries the listener-set module.
     */
    public SignalProvider(
        DependencyHolder contextProvider,
        DependencyHolder moduleProvider,
        Provider executorProvider,
        Provider2 extraProvider,
        WorkerModule primary,
        ProviderFactory secondary,
        Provider cacheProvider,
        ListenerSetModule configProvider,
        Provider serviceProvider
    ) {
        this.kind = 1;
        this.contextProvider = contextProvider;
        this.moduleProvider = moduleProvider;
        this.executorProvider = executorProvider;
        this.extraProvider = extraProvider;
        this.primary = primary;
        this.secondary = secondary;
        this.cacheProvider = cacheProvider;
        this.configProvider = configProvider;
        this.serviceProvider = serviceProvider;
    }

    /**
     * Kind 5 builds a TargetSignalSource. Its three ValueHolders carry fixed values that are read
     * straight from their value fields, not through provider calls.
     */
    public SignalProvider(
        ValueHolder extraProvider,
        ValueHolder primary,
        ValueHolder secondary,
        Provider executorProvider,
        Provider cacheProvider,
        Provider serviceProvider,
        ConfigProvider configProvider,
        Provider contextProvider,
        Provider moduleProvider
    ) {
        this.kind = 5;
        this.extraProvider = extraProvider;
        this.primary = primary;
        this.secondary = secondary;
        this.executorProvider = executorProvider;
        this.cacheProvider = cacheProvider;
        this.serviceProvider = serviceProvider;
        this.configProvider = configProvider;
        this.contextProvider = contextProvider;
        this.moduleProvider = moduleProvider;
    }

    /**
     * Kind 7 builds a ScheduledSignalSource. Here primary yields a String and secondary yields an
     * Integer.
     */
    public SignalProvider(
        Provider executorProvider,
        Provider2 primary,
        Provider cacheProvider,
        Provider serviceProvider,
        ValueSupplier7 configProvider,
        Provider contextProvider,
        Provider moduleProvider,
        Provider extraProvider,
        Provider secondary
    ) {
        this.kind = 7;
        this.executorProvider = executorProvider;
        this.primary = primary;
        this.cacheProvider = cacheProvider;
        this.serviceProvider = serviceProvider;
        this.configProvider = configProvider;
        this.contextProvider = contextProvider;
        this.moduleProvider = moduleProvider;
        this.extraProvider = extraProvider;
        this.secondary = secondary;
    }

    /**
     * Kind 4 builds a ViewSignalSource. Here extraProvider is the context holder and primary the
     * view module.
     */
    public SignalProvider(
        Provider executorProvider,
        ContextHolder3 extraProvider,
        ViewModule primary,
        Provider cacheProvider,
        Provider serviceProvider,
        Provider contextProvider,
        ConfigProvider secondary,
        ListenerSetModule configProvider,
        Provider moduleProvider
    ) {
        this.kind = 4;
        this.executorProvider = executorProvider;
        this.extraProvider = extraProvider;
        this.primary = primary;
        this.cacheProvider = cacheProvider;
        this.serviceProvider = serviceProvider;
        this.contextProvider = contextProvider;
        this.secondary = secondary;
        this.configProvider = configProvider;
        this.moduleProvider = moduleProvider;
    }

    /**
     * Kind 3 builds a ConsentSignalSource. Here configProvider is another SessionFactoryInterface,
     * and its get() supplies the session info.
     */
    public SignalProvider(
        Provider executorProvider,
        Provider cacheProvider,
        Provider serviceProvider,
        ConfigProvider primary,
        ComponentModule secondary,
        Provider contextProvider,
        SessionFactoryInterface configProvider,
        Provider moduleProvider,
        Provider extraProvider
    ) {
        this.kind = 3;
        this.executorProvider = executorProvider;
        this.cacheProvider = cacheProvider;
        this.serviceProvider = serviceProvider;
        this.primary = primary;
        this.secondary = secondary;
        this.contextProvider = contextProvider;
        this.configProvider = configProvider;
        this.moduleProvider = moduleProvider;
        this.extraProvider = extraProvider;
    }

    /**
     * Gathers the task request, progress config, tracker, account state, work queue, metadata and
     * both listener forms into one RequestBundle. Every slot is cast to the types used by the
     * kind-1 constructor, so this method relies on that slot layout.
     */
    public final RequestBundle buildRequest() {
        TaskRequest request = (TaskRequest) ((DependencyHolder) contextProvider).component.request;
        // The request is checked before any other dependency is resolved.
        Checks.checkNotNullReturn(request);
        ProgressConfig progressConfig = ((DependencyHolder) moduleProvider).resolve();
        RequestTracker tracker = (RequestTracker) executorProvider.get();
        AccountState2 accountState = (AccountState2) extraProvider.get();
        WorkQueue workQueue = ((WorkerModule) primary).owner.scheduler;
        RequestMetadata metadata = ((ProviderFactory) secondary).buildMetadata();
        CompositeListener listener = (CompositeListener) this.cacheProvider.get();
        Set set = ((ListenerSetModule) configProvider).listenersProvider.get();
        // Each call wraps the resolved set in a new ListenerGroup.
        ListenerGroup listeners = new ListenerGroup(set);
        ResultHandler resultHandler = (ResultHandler) serviceProvider.get();
        return new RequestBundle(request, progressConfig, tracker, accountState, workQueue, metadata, listener, listeners, resultHandler);
    }

    /**
     * Each branch resolves its providers in the order written, so any side effects of those
     * providers happen in that order on every call.
     */
    @Override
    public final Object get() {
        switch (this.kind) {
            case 0:
                {
                    // All dependencies are resolved up front, including those needed only when the
                    // cache misses.
                    SignalReceiver receiver = (SignalReceiver) this.executorProvider.get();
                    TaskTracker taskTracker = (TaskTracker) this.cacheProvider.get();
                    ComponentModule module = (ComponentModule) this.primary;
                    TaskExecutor executor = BackgroundExecutors.DEFAULT;
                    Checks.checkNotNullReturn(executor);
                    SignalSource signalSource = ((ManagerSource) module.source).open();
                    // This loader is used only when no cached response comes back.
                    SignalLoader loader = new SignalLoader(executor, signalSource, (byte) 0);
                    RequestSpec spec = ((ServiceFactory7) secondary).create();
                    SignalListener listener = (SignalListener) this.serviceProvider.get();
                    DiskCachingManager manager = (DiskCachingManager) ((Provider) this.contextProvider).get();
                    SignalRequestInfo info = (SignalRequestInfo) ((Provider) moduleProvider).get();
                    // The value is unboxed directly, so extraProvider must return a non-null
                    // Integer. The disk cache is read only when this value is 1 and the request
                    // info is non-null.
                    int intValue = (Integer) ((Provider) extraProvider).get();
                    // This bundle collects timing marks and log context for every step, and on a
                    // cache hit it is attached to the returned response.
                    Bundle extras = ((ValueSupplier7) configProvider).supply().extras;
                    SignalResponse response = null;
                    if (intValue == 1 && info != null) {
                        AppServices services = AppServices.INSTANCE;
                        // The start mark and the end mark written below bracket the whole disk
                        // attempt. The end mark is written on every outcome inside this block,
                        // including the paths that clear the store.
                        extras.putLong("read-from-disk-start", System.currentTimeMillis());
                        DiskCachingManager.logEvent(30, extras);
                        // In restricted mode the whole store is wiped and no cached response is
                        // used.
                        if (services.state.getSettings().isRestricted()) {
                            manager.store.clear();
                            DiskCachingManager.logError(7, extras);
                        } else {
                            PackageInfo packageInfo = manager.packageInfo;
                            SignalStore store = manager.store;
                            // Without package info the cached entries cannot be matched to an app
                            // version, so the store is cleared.
                            if (packageInfo == null) {
                                store.clear();
                                DiskCachingManager.logError(10, extras);
                            } else {
                                Context context = manager.context;
                                // The store is reloaded before its saved identity is read; the
                                // package-name read holds the store's lock.
                                store.reload();
                                String cachedPackage;
                                synchronized (store.lock) {
                                    cachedPackage = store.preferences.getString("pn", null);
                                }
                                int cachedVersion = store.getVersionCode();
                                String cachedModel = store.getModel();
                                int cachedSdk = store.getSdkVersion();
                                // Entries survive only while app version, device model and SDK level are unchanged
                                if (TextUtils.equals(context.getApplicationInfo().packageName, cachedPackage)
                                        && cachedVersion == manager.packageInfo.versionCode
                                        && TextUtils.equals(Build.MODEL, cachedModel)
                                        && cachedSdk == Build.VERSION.SDK_INT) {
                                    // Evict entries that are too old or older than a recorded change
                                    for (Map.Entry entry : (Set<Map.Entry>) manager.store.getAll().entrySet()) {
                                        long timestamp;
                                        try {
                                            String value = (String) entry.getValue();
                                            timestamp = new JSONObject(value).getLong("ts_ms");
                                        } catch (JSONException e) {
                                            continue;
                                        }
                                        // An entry is kept only if its age is within the max-age
                                        // flag and neither change log holds a change newer than
                                        // the entry. For example, an entry written at time 1000
                                        // survives if the latest primary change is at 900 or
                                        // absent (-1), but is dropped if that change is at 1200.
                                        long age = System.currentTimeMillis() - timestamp;
                                        FlagRegistry registry = FlagRegistry.INSTANCE;
                                        if (age <= (Long) registry.values.read(Flags.CACHE_ENTRY_MAX_AGE)) {
                                            // Both change logs are queried again for each entry,
                                            // using their window flags and the current restricted
                                            // setting.
                                            ChangeRecord primaryChange = PrimaryChangeLog.getInstance(manager.context)
                                                    .latestChange((Long) registry.values.read(Flags.PRIMARY_CHANGE_WINDOW),
                                                            AppServices.INSTANCE.state.getSettings().isRestricted());
                                            ChangeRecord secondaryChange = SecondaryChangeLog.getInstance(manager.context)
                                                    .latestChange((Long) registry.values.read(Flags.SECONDARY_CHANGE_WINDOW),
                                                            AppServices.INSTANCE.state.getSettings().isRestricted());
                                            long primaryTime = primaryChange.timestamp;
                                            if (primaryTime == -1L || primaryTime <= timestamp) {
                                                long secondaryTime = secondaryChange.timestamp;
                                                if (secondaryTime == -1L || secondaryTime <= timestamp) {
                                                    continue;
                                                }
                                            }
                                        }
                                        // This line is reached for entries that are too old or
                                        // that predate a recorded change; take is the call used to
                                        // drop them.
                                        manager.store.take((String) entry.getKey());
                                    }
                                } else {
                                    // On an identity mismatch, the store is emptied and restamped
                                    // with the current version code, SDK level and package name,
                                    // so that later reads can match.
                                    manager.store.clear();
                                    SignalStore currentStore = manager.store;
                                    String packageName = manager.context.getApplicationInfo().packageName;
                                    int versionCode = manager.packageInfo.versionCode;
                                    currentStore.saveDeviceInfo(versionCode, Build.VERSION.SDK_INT, packageName);
                                }
                                DiskCachingManager.logEvent(31, extras);
                                // If the manager was created longer ago than the max-age flag
                                // allows, the lookup is abandoned and nothing is served from disk.
                                long managerAge = System.currentTimeMillis() - manager.createdAt;
                                FlagRegistry registry = FlagRegistry.INSTANCE;
                                if (managerAge > (Long) registry.values.read(Flags.MANAGER_MAX_AGE)) {
                                    DiskCachingManager.logError(2, extras);
                                } else {
                                    DiskCachingManager.logEvent(32, extras);
                                    String primaryId = info.primaryId;
                                    String secondaryId = info.secondaryId;
                                    String extrasText = info.request.extras.toString();
                                    String optionsText = info.request.options.toString();
                                    RequestDetails details = info.request;
                                    // The key is a SHA-256 hash over both ids, the text of the
                                    // request's extras and options, and its tag, label and origin,
                                    // so a change in any of these selects a different entry. An
                                    // empty hash ends the lookup.
                                    String cacheKey = Digests.hash(primaryId + secondaryId + extrasText + optionsText
                                            + details.tag + details.label + details.origin, "SHA-256");
                                    if (TextUtils.isEmpty(cacheKey)) {
                                        DiskCachingManager.logError(3, extras);
                                    } else {
                                        DiskCachingManager.logEvent(33, extras);
                                        DiskCachingManager.logEvent(34, extras);
                                        // The entry is read with take, the same call the eviction
                                        // loop uses to drop entries.
                                        String cached = manager.store.take(cacheKey);
                                        DiskCachingManager.logEvent(35, extras);
                                        // Unless a refresh is already pending, a background
                                        // refresh is scheduled after the refresh-delay flag,
                                        // whether or not this read was a hit. The new request info
                                        // carries the cache key and the value 2.
                                        if (!manager.isRefreshPending()) {
                                            SignalRequestInfo refreshInfo = new SignalRequestInfo(info.primaryId, info.secondaryId,
                                                    info.target, info.request, 2, cacheKey);
                                            ScheduledExecutorService scheduler = manager.scheduler;
                                            DeferredTask task = new DeferredTask(manager, cacheKey, receiver, refreshInfo, false, (byte) 9);
                                            scheduler.schedule(task, ((Long) registry.values.read(Flags.REFRESH_DELAY)).longValue(),
                                                    TimeUnit.MILLISECONDS);
                                        }
                                        // A usable hit needs a non-empty sr field (the serialized
                                        // response) and a non-empty rs field (Base64 text decoded
                                        // into the signal). A missing key makes getString throw
                                        // JSONException, which is caught below.
                                        if (!TextUtils.isEmpty(cached)) {
                                            DiskCachingManager.logEvent(36, extras);
                                            String serializedSignal = null;
                                            String decoded = null;
                                            try {
                                                JSONObject object = new JSONObject(cached);
                                                String signal = object.getString("sr");
                                                if (TextUtils.isEmpty(signal)) {
                                                    DiskCachingManager.logError(8, extras);
                                                } else {
                                                    String encoded = object.getString("rs");
                                                    if (TextUtils.isEmpty(encoded)) {
                                                        DiskCachingManager.logError(9, extras);
                                                    } else {
                                                        // Flag value 10 is Base64.URL_SAFE | Base64.NO_WRAP.
                                                        byte[] bytes = Base64.decode(encoded, 10);
                                                        decoded = DiskCachingManager.decode(new String(bytes, StandardCharsets.UTF_8));
                                                        DiskCachingManager.logEvent(37, extras);
                                                        serializedSignal = signal;
                                                    }
                                                }
                                            } catch (JSONException e) {
                                                DiskCachingManager.logError(5, extras);
                                                AppServices.INSTANCE.state.reportException("DiskCachingManager.getSignalResponse", e);
                                            }
                                            // The response is parsed only when both fields were
                                            // present. An IOException while parsing leaves the
                                            // response null, so the generation path runs instead.
                                            if (serializedSignal != null) {
                                                try {
                                                    JsonReader reader = new JsonReader(new StringReader(serializedSignal));
                                                    response = new SignalResponse(reader, null);
                                                    response.signal = decoded;
                                                    response.extras = extras;
                                                    // This marker is set only on a successful disk hit,
                                                    // after the response has been built.
                                                    extras.putBoolean("sod_h", true);
                                                } catch (IOException e) {
                                                    DiskCachingManager.logError(6, extras);
                                                    AppServices.INSTANCE.state.reportException("DiskCachingManager.getSignalResponse", e);
                                                }
                                            }
                                        } else {
                                            DiskCachingManager.logError(4, extras);
                                        }
                                    }
                                }
                            }
                        }
                        extras.putLong("read-from-disk-end", System.currentTimeMillis());
                    }
                    Object result;
                    // A disk hit is reported to the listener at once and returned as an already
                    // completed result. Otherwise a fresh task runs the loader under the
                    // signal-timeout flag, and its outcome is forwarded to the listener when it
                    // completes.
                    if (response != null) {
                        listener.onSignalsLoaded(response);
                        result = Results.completed(response);
                    } else {
                        TaskStage stage = TaskStage.GENERATE_SIGNALS;
                        TaskChain chain = taskTracker.begin(spec.payload(), stage).then(loader);
                        PendingResult pending = chain.withTimeout(
                                ((Integer) FlagRegistry.INSTANCE.values.read(Flags.SIGNAL_TIMEOUT)).intValue()).build();
                        result = pending;
                        SignalForwarder forwarder = new SignalForwarder(listener, (byte) 9);
                        // The completion callback runs on the default background executor.
                        pending.addListener(new CompletionCallback(result, forwarder, (byte) 0), BackgroundExecutors.DEFAULT);
                    }
                    return result;
                }
            case 1:
                return buildRequest();
            case 2:
                {
                    // Each call makes a new handle through ComponentModule.createHandle().
                    Context context = ((ContextHolder3) this.primary).getContext();
                    Executor executor = (Executor) this.executorProvider.get();
                    DeviceInfo deviceInfo = (DeviceInfo) this.cacheProvider.get();
                    ClientConfig config = ((ConfigProvider) secondary).provide();
                    HandleInfo handle = ComponentModule.createHandle();
                    UsageTracker usageTracker = (UsageTracker) this.serviceProvider.get();
                    ConsentState consentState = (ConsentState) ((Provider) this.contextProvider).get();
                    PermissionChecker permissionChecker = (PermissionChecker) ((Provider) moduleProvider).get();
                    NetworkState networkState = (NetworkState) ((Provider) extraProvider).get();
                    TimingStats timingStats = (TimingStats) ((Provider) configProvider).get();
                    return new ContextSignalSource(context, executor, deviceInfo, config, handle, usageTracker, consentState,
                            permissionChecker, networkState, timingStats);
                }
            case 3:
                {
                    // For this kind, executorProvider yields the Context rather than an executor,
                    // as its constructor arranges the slots.
                    Context context = (Context) this.executorProvider.get();
                    DeviceInfo deviceInfo = (DeviceInfo) this.cacheProvider.get();
                    DisplayInfo displayInfo = (DisplayInfo) this.serviceProvider.get();
                    ClientConfig config = ((ConfigProvider) this.primary).provide();
                    Object source = ((ComponentModule) secondary).source;
                    HandleInfo handle = ComponentModule.createHandle();
                    LocaleInfo localeInfo = (LocaleInfo) ((Provider) this.contextProvider).get();
                    SessionInfo sessionInfo = (SessionInfo) ((SessionFactoryInterface) configProvider).get();
                    NetworkState networkState = (NetworkState) ((Provider) moduleProvider).get();
                    TimingStats timingStats = (TimingStats) ((Provider) extraProvider).get();
                    return new ConsentSignalSource(context, deviceInfo, displayInfo, config, handle, localeInfo, sessionInfo,
                            networkState, timingStats);
                }
            case 4:
                {
                    Executor executor = (Executor) this.executorProvider.get();
                    Context context = ((ContextHolder3) extraProvider).getContext();
                    // The weak view reference is passed on without being dereferenced, so the
                    // source reaches the view only while the view is still reachable.
                    WeakReference viewRef = ((ViewModule) this.primary).state.viewRef;
                    Checks.checkNotNullReturn(viewRef);
                    TaskExecutor taskExecutor = BackgroundExecutors.DEFAULT;
                    Checks.checkNotNullReturn(taskExecutor);
                    ViewTracker viewTracker = (ViewTracker) this.cacheProvider.get();
                    ScheduledExecutorService service = (ScheduledExecutorService) this.serviceProvider.get();
                    VisibilityChecker visibilityChecker = (VisibilityChecker) ((Provider) this.contextProvider).get();
                    ClientConfig config = ((ConfigProvider) secondary).provide();
                    Set set = ((ListenerSetModule) configProvider).listenersProvider.get();
                    ListenerSet listeners = new ListenerSet(set);
                    TaskMonitor taskMonitor = (TaskMonitor) ((Provider) moduleProvider).get();
                    return new ViewSignalSource(executor, context, viewRef, taskExecutor, viewTracker, service, visibilityChecker,
                            config, listeners, taskMonitor);
                }
            case 5:
                {
                    // The first three inputs come straight from ValueHolder fields; only the
                    // remaining ones go through provider calls.
                    Context context = (Context) ((ValueHolder) extraProvider).value;
                    RequestTarget target = (RequestTarget) ((ValueHolder) this.primary).value;
                    String name = (String) ((ValueHolder) secondary).value;
                    TargetResolver targetResolver = (TargetResolver) this.executorProvider.get();
                    QueryBuilder queryBuilder = (QueryBuilder) this.cacheProvider.get();
                    CacheIndex cacheIndex = (CacheIndex) this.serviceProvider.get();
                    ClientConfig config = ((ConfigProvider) configProvider).provide();
                    DeviceInfo deviceInfo = (DeviceInfo) ((Provider) this.contextProvider).get();
                    PermissionChecker permissionChecker = (PermissionChecker) ((Provider) moduleProvider).get();
                    return new TargetSignalSource(context, target, name, targetResolver, queryBuilder, cacheIndex, config,
                            deviceInfo, permissionChecker);
                }
            case 6:
                {
                    Context context = ((ContextHolder3) this.primary).getContext();
                    // The identifier comes from the params supplied by secondary and is checked
                    // before use; a separate RequestParams is also taken from cacheProvider.
                    String identifier = ((RequestParams) ((RequestParamsModule) secondary).paramsProvider.get()).details.identifier;
                    Checks.checkNotNullReturn(identifier);
                    String value = (String) this.executorProvider.get();
                    RequestParams params = (RequestParams) this.cacheProvider.get();
                    AppMetadata appMetadata = (AppMetadata) this.serviceProvider.get();
                    RequestContext requestContext = ((ValueSupplier7) configProvider).supply();
                    BuildInfo buildInfo = (BuildInfo) ((Provider) this.contextProvider).get();
                    SdkInfo sdkInfo = (SdkInfo) ((Provider) moduleProvider).get();
                    // The value is unboxed, so extraProvider must yield a non-null Long, or a
                    // NullPointerException follows.
                    long longValue = (Long) ((Provider) extraProvider).get();
                    return new AppSignalSource(context, identifier, value, params, appMetadata, requestContext, buildInfo,
                            sdkInfo, longValue);
                }
            case 7:
                {
                    TaskExecutor taskExecutor = BackgroundExecutors.DEFAULT;
                    Checks.checkNotNullReturn(taskExecutor);
                    ScheduledExecutorService service = (ScheduledExecutorService) this.executorProvider.get();
                    // Here primary is called directly as a provider and must yield a String.
                    String value = (String) this.primary.get();
                    QueryCache queryCache = (QueryCache) this.cacheProvider.get();
                    Context context = (Context) this.serviceProvider.get();
                    RequestContext requestContext = ((ValueSupplier7) configProvider).supply();
                    QueryStore queryStore = (QueryStore) ((Provider) this.contextProvider).get();
                    ViewTracker viewTracker = (ViewTracker) ((Provider) moduleProvider).get();
                    ViewStateTracker viewStateTracker = (ViewStateTracker) ((Provider) extraProvider).get();
                    // Unboxing a null Integer here would throw NullPointerException.
                    int intValue = (Integer) ((Provider) secondary).get();
                    return new ScheduledSignalSource(taskExecutor, service, value, queryCache, context, requestContext, queryStore,
                            viewTracker, viewStateTracker, intValue);
                }
            default:
                {
                    // Kind 8, and any other unmatched kind, lands here. The holder's current value
                    // is read at call time, so it reflects whatever state the holder has at that
                    // moment.
                    RequestFactory requestFactory = (RequestFactory) this.executorProvider.get();
                    ClientConfig config = ((ConfigProvider) this.primary).provide();
                    String identifier = ((RequestParams) ((RequestParamsModule) secondary).paramsProvider.get()).details.identifier;
                    Checks.checkNotNullReturn(identifier);
                    String value = (String) this.cacheProvider.get();
                    Context context = (Context) this.serviceProvider.get();
                    RequestState requestState = (RequestState) ((ValueSupplier7) configProvider).holder.current;
                    StateReporter stateReporter = (StateReporter) ((Provider) this.contextProvider).get();
                    TimeSource timeSource = (TimeSource) ((Provider) moduleProvider).get();
                    DeviceInfo deviceInfo = (DeviceInfo) ((Provider) extraProvider).get();
                    return new RequestSignalSource(requestFactory, config, identifier, value, context, requestState, stateReporter,
                            timeSource, deviceInfo);
                }
        }
    }
}

/*
 * Loads a configuration result once, keeps it for later calls and schedules follow-up work after
 * each load. The constructor resolves the cache key and builds the loader. getConfig loads under
 * the instance lock, then, depending on the status and body, runs ConfigTask jobs and saves the
 * payload to the cache. fetchConfig separately requests the same key through the secondProvider
 * client and hands the outcome to a ConfigCallback.
 */
package unnamed;

import android.content.Context;
import android.os.StrictMode;

import com.google.android.gms.tasks.Task;

public final class ConfigFetcher {
    public static final ConfigSettings DEFAULT_SETTINGS;
    public static final DispatchHandler DEFAULT_KEY = new DispatchHandler((byte) 11);
    /**
     * Set only under the lock in getConfig; volatile lets the unlocked first read see a fully
     * built result.
     */
    public volatile ConfigResult cachedConfig;
    public final String cacheKey;
    public final boolean isDebugMode;
    public final EmptyList executor;
    public final LocationResultTask lock;
    public final ConfigLoader fetcher;
    public final SharedComponents components;

    static {
        ConfigDefaults defaultKeyFactory = ConfigDefaults.DEFAULT_KEY_FACTORY;
        int defaultValue = EntryCollection.DEFAULT_VALUE;
        EmptyList emptyExecutor = EmptyList.INSTANCE;
        DEFAULT_SETTINGS = new ConfigSettings(defaultKeyFactory, false, emptyExecutor);
    }

    public ConfigFetcher(SharedComponents components, ConfigSettings settings) {
        this.components = components;
        Context appContext = components.appContext;
        String key = settings.cacheKey;
        // The key factory runs only when the settings carry no key; storing the key lets later
        // fetchers built from the same settings object reuse it.
        if (key == null) {
            // the computed key is stored back into the settings
            key = (String) settings.keyFactory.apply(appContext);
            settings.cacheKey = key;
        }
        this.cacheKey = key;
        this.isDebugMode = settings.isDebugMode;
        this.executor = settings.executor;
        this.lock = new LocationResultTask((byte) 28);
        this.cachedConfig = null;
        this.fetcher = new ConfigLoader(components, this.cacheKey);
    }

    public final ConfigResult getConfig() {
        ConfigResult result = cachedConfig;
        if (result == null) {
            synchronized (this) {
                result = cachedConfig;
                if (result == null) {
                    // Disk writes are allowed only for the load, and the old policy is restored in
                    // finally even if the load throws.
                    StrictMode.ThreadPolicy threadPolicy = StrictMode.allowThreadDiskWrites();
                    try {
                        result = fetcher.loadConfig();
                    } finally {
                        StrictMode.setThreadPolicy(threadPolicy);
                    }
                    // Status 17 or 18 gives 15 or 16 here, and such a result skips the storage
                    // setup, the jobs and the cache save.
                    int shiftedCode = ((ConfigStatus) result.status).code - 2;
                    if (shiftedCode != 15 && shiftedCode != 16) {
                        SharedComponents comps = this.components;
                        comps.storage.initialize();

                        // With debug mode off, caching disabled and an empty body, only task 0
                        // runs and the caller gets empty values with the original status;
                        // otherwise task 2 runs, the payload is saved under cacheKey, and task 1
                        // follows when caching is on.
                        if (!isDebugMode && !fetcher.isCacheEnabled() && ((String) result.body).isEmpty()) {
                            comps.getComponent().execute(new ConfigTask(this, (byte) 0));
                            result = new ConfigResult(ConfigValues.empty(), (ConfigStatus) result.status);
                        } else {
                            comps.getComponent().execute(new ConfigTask(this, (byte) 2));
                            comps.cache.save((ConfigPayload) result.bytes, executor, cacheKey);
                            if (fetcher.isCacheEnabled()) {
                                comps.getComponent().execute(new ConfigTask(this, (byte) 1));
                            }
                        }
                    }

                    // In debug mode a status-17 result is returned but not kept, so the next call
                    // loads again.
                    if (!isDebugMode || ((ConfigStatus) result.status).code != 17) {
                        cachedConfig = result;
                    }
                }
            }
            return result;
        }
        return result;
    }

    public final void fetchConfig() {
        ConfigLoader fetcher = this.fetcher;
        SharedComponents comps = (SharedComponents) fetcher.components;
        ConfigProvider provider = (ConfigProvider) comps.secondProvider.get();
        String config = (String) fetcher.cacheKey;
        ApiClient client = provider.client;
        GmsTaskOperationBuilder builder = GmsTaskOperation.builder();
        builder.operation = new KeyedRequest(config, (byte) 7);
        Task task = client.execute(0, builder.build());
        ProtoKeyHandler handler = new ProtoKeyHandler((byte) 10);
        ConfigTaskResult next = TaskUtils.transform(ConfigProvider.wrapTask(task.continueWith(ContinuationHolder.INSTANCE, handler)), ConfigDefaults.DEFAULT_EXECUTOR, comps.getComponent());
        SwitchingFunction func = new SwitchingFunction(fetcher, (byte) 1);
        SharedComponents components = this.components;
        TaskUtils.transformWith(next, func, components.getComponent()).addCallback(new ConfigCallback(this, next, (byte) 9), components.getComponent());
    }
}

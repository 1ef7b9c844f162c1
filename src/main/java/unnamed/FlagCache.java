/*
 * Resolves the value of one flag through a series of fallbacks. A non-null argument wins, and the
 * default is used while FlagEnvironment.context is null. On the main thread only the last cached
 * value is returned, or the default if there is none. Off the main thread, each flag in
 * FlagRegistry.flags is reloaded first, with results stored under STATIC_LOCK in each volatile
 * cachedValue. Then this flag's loader runs once more to produce the result.
 */
package unnamed;

import java.util.List;

public final class FlagCache {
    public final Object defaultValue;
    public final String key;
    public final FlagLoader loader;
    public final Object instanceLock = new Object();
    public volatile Object cachedValue = null;
    public static final Object STATIC_LOCK = new Object();

    public FlagCache(String key, Object defaultValue, FlagLoader loader) {
        this.key = key;
        this.defaultValue = defaultValue;
        this.loader = loader;
    }

    public final Object resolve(Object value) {
        synchronized (this.instanceLock) {}
        if (value != null) return value;
        if (FlagEnvironment.context == null) return this.defaultValue;
        synchronized (STATIC_LOCK) {
            // Main-thread callers never run a loader; when nothing is cached they get the default.
            if (ThreadChecks.isMainThread()) {
                if (this.cachedValue != null) return this.cachedValue;
                return this.defaultValue;
            }
        }
        // A SecurityException ends the refresh loop early; flags it has not reached keep their old
        // cached values.
        try {
            // Refresh the cached value of every registered flag.
            for (FlagCache flagCache : (List<FlagCache>) FlagRegistry.flags) {
                if (ThreadChecks.isMainThread()) {
                    throw new IllegalStateException("Refreshing flag cache must be done on a worker thread.");
                }
                // A missing loader, or an IllegalStateException from one, leaves null in that
                // flag's cache.
                Object loadedValue = null;
                try {
                    FlagLoader flagLoader = flagCache.loader;
                    if (flagLoader != null) {
                        loadedValue = flagLoader.load();
                    }
                }
                catch (IllegalStateException illegalStateException) {}
                synchronized (STATIC_LOCK) {
                    flagCache.cachedValue = loadedValue;
                    continue;
                }
            }
        }
        catch (SecurityException securityException) {
        }
        if (this.loader == null) return this.defaultValue;
        try {
            // This loads again rather than reading the cache the loop has just filled. A null
            // result is returned as it is and is not replaced by the default.
            Object object = this.loader.load();
            return object;
        }
        catch (SecurityException securityException) {
            return this.defaultValue;
        }
        catch (IllegalStateException illegalStateException) {
            return this.defaultValue;
        }
    }
}

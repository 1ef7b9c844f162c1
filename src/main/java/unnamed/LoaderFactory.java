/*
 * Builds one LoaderConfig from the given context, SDK info, name and data store. Every task it
 * creates receives that same config. The application context is stored rather than the one passed
 * in, and the config starts in state 1 with a fresh lock object.
 */
package unnamed;

import android.content.Context;

public final class LoaderFactory {
    public final LoaderConfig loader;

    public LoaderFactory(Context context, SdkVersionInfo sdkVersionInfo, String str, LoaderDataStore dataStore){
        LoaderConfig config = new LoaderConfig(0);
        this.loader = config;
        ((LoaderConfig) config).lock = new Object();
        ((LoaderConfig) config).state = 1;
        ((LoaderConfig) config).name = str;
        ((LoaderConfig) config).context = context.getApplicationContext();
        ((LoaderConfig) config).sdkVersionInfo = sdkVersionInfo;
        ((LoaderConfig) config).dataStore = dataStore;
    }

    public final LoaderTask createTask(String s, MemoryCache memoryCache, DiskCache diskCache) {
        // Every task shares this single config and its lock.
        return new LoaderTask(this.loader, s, memoryCache, diskCache);
    }
}

/*
 * Supplies one of three objects, chosen by kind; each get() call builds a new instance. Kind 0,
 * which the three-argument constructor always sets, gives AppServices built from the context, a
 * DataStore dependency, version info and the default dispatcher. Kind 1 gives a LoaderFactory over
 * the application context and a loader key read from AppConfig2's store. Any other kind gives a
 * DataStore backed by a ConfigStorage dependency.
 */
package unnamed;

import android.content.Context;

import javax.inject.Provider;

public final class ServiceFactory8 implements Provider {
    public final byte kind;
    public final ContextHolder3 contextSource;
    public final SettingsProvider settingsSource;
    /**
     * The object this yields depends on kind: a DataStore for kinds 0 and 1, a ConfigStorage for
     * the rest.
     */
    public final Provider dependencySource;

    public ServiceFactory8(ContextHolder3 contextSource, Provider dependencySource, SettingsProvider settingsSource) {
        this.kind = 0;
        this.contextSource = contextSource;
        this.dependencySource = dependencySource;
        this.settingsSource = settingsSource;
    }

    public ServiceFactory8(final ContextHolder3 contextSource, final SettingsProvider settingsSource, final Provider dependencySource, final byte kind) {
        this.kind = kind;
        this.contextSource = contextSource;
        this.settingsSource = settingsSource;
        this.dependencySource = dependencySource;
    }

    @Override
    public final Object get() {
        switch (this.kind) {
            case 0: {
                final Context context = this.contextSource.getContext();
                final DataStore dataStore = (DataStore) this.dependencySource.get();
                final SdkVersionInfo versionInfo = this.settingsSource.getVersionInfo();
                final TaskDispatcher dispatcher = ExecutorPools.defaultDispatcher;
                NullChecks.checkNotNull(dispatcher);
                return new AppServices(context, dataStore, versionInfo, dispatcher);
            }
            case 1:
                final Context context = this.contextSource.getContext();
                final SdkVersionInfo versionInfo = this.settingsSource.getVersionInfo();
                final DataStore dataStore = (DataStore) this.dependencySource.get();
                synchronized (new Object()) {
                    Context context2 = context.getApplicationContext();
                    // getApplicationContext can return null, so the context passed in is used
                    // instead.
                    if (context2 == null) {
                        context2 = context;
                    }
                    return new LoaderFactory(context2, versionInfo, (String) AppConfig2.INSTANCE.store.get(ConfigKeys.loaderKey), dataStore);
                }
            default:
                return new DataStore(this.contextSource.getContext(), this.settingsSource.getVersionInfo(), (ConfigStorage) this.dependencySource.get(), new Options((byte) 8));
        }
    }
}

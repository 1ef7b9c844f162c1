/*
 * Provider with five build modes chosen by kind (0–4), which each constructor sets. All
 * constructors fill the same seven dependency fields, but each gives them different roles, so
 * field names do not match what they carry. In kind 1, for example, idProvider holds the context
 * holder. get() switches on kind, casts the fields back to that mode's types, and builds a new
 * service object on each call: an ad loader, a payload codec, a session manager, a config service
 * or a request service.
 */
package unnamed;

import android.content.Context;

import java.util.concurrent.Executor;

import javax.inject.Provider;

public final class ServiceFactory implements Provider {
    /**
     * Chooses the branch in get(). Casts there succeed only for fields filled by the constructor
     * of the same kind.
     */
    public final byte kind;
    public final Provider2 idProvider;
    public final Provider clockProvider;
    public final Provider2 contextProvider;
    public final Provider2 settingsProvider;
    public final Provider2 storageProvider;
    public final Provider2 configProvider;
    public final Provider2 networkProvider;

    /**
     * Kind 0: contextProvider gives the Context, and the two ad-params providers supply the
     * handler pair and the request params.
     */
    public ServiceFactory(ContextHolder3 contextProvider, Provider clockProvider, Provider settingsProvider, AdParamsProvider configProvider, AdParamsProvider networkProvider, Provider storageProvider, Provider2 idProvider) {
        this.kind = (byte) 0;
        this.contextProvider = contextProvider;
        this.clockProvider = clockProvider;
        this.settingsProvider = settingsProvider;
        this.configProvider = configProvider;
        this.networkProvider = networkProvider;
        this.storageProvider = storageProvider;
        this.idProvider = idProvider;
    }

    /**
     * Kind 1: the context holder arrives as idProvider, and clockProvider and configProvider
     * supply the two strings in that order.
     */
    public ServiceFactory(Provider2 idProvider, Provider2 contextProvider, Provider2 settingsProvider, ValueSupplier7 storageProvider, Provider clockProvider, Provider2 configProvider, Provider2 networkProvider) {
        this.kind = (byte) 1;
        this.idProvider = idProvider;
        this.contextProvider = contextProvider;
        this.settingsProvider = settingsProvider;
        this.storageProvider = storageProvider;
        this.clockProvider = clockProvider;
        this.configProvider = configProvider;
        this.networkProvider = networkProvider;
    }

    /**
     * Kind 2: used by buildSessionManager, where clockProvider yields the Context and
     * settingsProvider the Executor.
     */
    public ServiceFactory(ContextHolder2 contextProvider, Provider clockProvider, Provider settingsProvider, Provider storageProvider, ValueSupplier7 configProvider, Provider networkProvider, Provider idProvider) {
        this.kind = (byte) 2;
        this.contextProvider = contextProvider;
        this.clockProvider = clockProvider;
        this.settingsProvider = settingsProvider;
        this.storageProvider = storageProvider;
        this.configProvider = configProvider;
        this.networkProvider = networkProvider;
        this.idProvider = idProvider;
    }

    /**
     * Kind 3: three holders carry ready instances, and idProvider is the settings provider that
     * supplies the version info.
     */
    public ServiceFactory(ContextHolder2 contextProvider, ContextHolder2 configProvider, ContextHolder2 networkProvider, Provider clockProvider, Provider settingsProvider, SettingsProvider idProvider, Provider storageProvider) {
        this.kind = (byte) 3;
        this.contextProvider = contextProvider;
        this.configProvider = configProvider;
        this.networkProvider = networkProvider;
        this.clockProvider = clockProvider;
        this.settingsProvider = settingsProvider;
        this.idProvider = idProvider;
        this.storageProvider = storageProvider;
    }

    /**
     * Kind 4: the three holders carry the Context, the payload and the config directly.
     */
    public ServiceFactory(ContextHolder2 contextProvider, Provider clockProvider, ContextHolder2 configProvider, ContextHolder2 networkProvider, Provider settingsProvider, Provider storageProvider, Provider idProvider) {
        this.kind = (byte) 4;
        this.contextProvider = contextProvider;
        this.clockProvider = clockProvider;
        this.configProvider = configProvider;
        this.networkProvider = networkProvider;
        this.settingsProvider = settingsProvider;
        this.storageProvider = storageProvider;
        this.idProvider = idProvider;
    }

    /**
     * Kind-2 layout. The config is read straight from the holder's instance rather than through
     * get(), and the account store comes from getRequiredValue.
     */
    public final SessionManager buildSessionManager() {
        SessionConfig sessionConfig = (SessionConfig) ((ContextHolder2) this.contextProvider).instance;
        Context context = (Context) this.clockProvider.get();
        Executor executor = (Executor) ((Provider) this.settingsProvider).get();
        SessionStore sessionStore = (SessionStore) ((Provider) this.storageProvider).get();
        AccountStore accountStore = ((ValueSupplier7) this.configProvider).getRequiredValue();
        SessionLogger sessionLogger = (SessionLogger) ((Provider) this.networkProvider).get();
        PayloadCodec payloadCodec = (PayloadCodec) ((Provider) this.idProvider).get();
        return new SessionManager(sessionConfig, context, executor, sessionStore, accountStore, sessionLogger, payloadCodec);
    }

    @Override
    public final Object get() {
        byte kind = this.kind;
        Provider2 idProvider = this.idProvider;
        Provider2 storageProvider = this.storageProvider;
        Provider2 settingsProvider = this.settingsProvider;
        Provider2 networkProvider = this.networkProvider;
        Provider2 configProvider = this.configProvider;
        Provider clockProvider = this.clockProvider;
        Provider2 contextProvider = this.contextProvider;
        switch (kind) {
            case 0: {
                Context context = ((ContextHolder3) contextProvider).getContext();
                LoaderExecutor loaderExecutor = (LoaderExecutor) clockProvider.get();
                EventSender eventSender = (EventSender) ((Provider) settingsProvider).get();
                SourceHandlerPair sourceHandlerPair = (SourceHandlerPair) ((AdParamsProvider) configProvider).module.handlerPair;
                WireReader.checkNotNullReturn(sourceHandlerPair);
                AdRequestParams params = ((AdParamsProvider) networkProvider).getParams();
                LoaderCache loaderCache = (LoaderCache) ((Provider) storageProvider).get();
                String s = (String) idProvider.get();
                return new AdLoaderService(context, loaderExecutor, eventSender, sourceHandlerPair, params, loaderCache, s);
            }
            case 1: {
                // The Context here comes through idProvider, not contextProvider.
                Context context = ((ContextHolder3) idProvider).getContext();
                PactEventSink pactEventSink = (PactEventSink) contextProvider.get();
                SyncedMediaSession syncedMediaSession = ((ValueSupplier5) settingsProvider).get();
                AccountStore accountStore = ((ValueSupplier7) storageProvider).getRequiredValue();
                // The two strings reach the codec in this order, first from clockProvider and then
                // from configProvider. Swapping the constructor arguments would swap them
                // silently, since both are Strings.
                String firstValue = (String) clockProvider.get();
                String secondValue = (String) configProvider.get();
                RequestQueue requestQueue = (RequestQueue) networkProvider.get();
                return new PayloadCodec(context, pactEventSink, syncedMediaSession, accountStore, firstValue, secondValue, requestQueue);
            }
            case 2:
                return buildSessionManager();
            case 3: {
                // Three dependencies are read from holder instances without a provider call. Only
                // the loader, cache and sender are resolved per call.
                SdkConfig sdkConfig = (SdkConfig) ((ContextHolder2) contextProvider).instance;
                Context context = (Context) ((ContextHolder2) configProvider).instance;
                String appId = (String) ((ContextHolder2) networkProvider).instance;
                ConfigLoader configLoader = (ConfigLoader) clockProvider.get();
                ConfigCache configCache = (ConfigCache) ((Provider) settingsProvider).get();
                SdkVersionInfo sdkVersionInfo = ((SettingsProvider) idProvider).getVersionInfo();
                EventSender eventSender = (EventSender) ((Provider) storageProvider).get();
                return new ConfigService(sdkConfig, context, appId, configLoader, configCache, sdkVersionInfo, eventSender);
            }
            // Reached by kind 4 and by any other value. The RequestConfig is created fresh on each
            // call rather than injected.
            default: {
                Context context = (Context) ((ContextHolder2) contextProvider).instance;
                Executor executor = (Executor) clockProvider.get();
                RequestPayload requestPayload = (RequestPayload) ((ContextHolder2) configProvider).instance;
                SdkConfig sdkConfig = (SdkConfig) ((ContextHolder2) networkProvider).instance;
                RequestBuilder requestBuilder = (RequestBuilder) ((Provider) settingsProvider).get();
                RequestSender requestSender = (RequestSender) ((Provider) storageProvider).get();
                RequestConfig requestConfig = new RequestConfig();
                ViewportState viewportState = (ViewportState) ((Provider) idProvider).get();
                return new RequestService(context, executor, requestPayload, sdkConfig, requestBuilder, requestSender, requestConfig, viewportState);
            }
        }
    }
}

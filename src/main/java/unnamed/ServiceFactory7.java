/*
 * Serves three kinds of object from one Provider class, picking by switchingField, which each
 * constructor fixes to 0, 1 or 2. The constructors store their arguments into the same set of
 * fields in different slots. get and the two builder methods then cast each field back to the type
 * that variant stored there. Each builder resolves its dependencies one after another and passes
 * them to a constructor. get builds a new object on every call.
 */
package unnamed;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;

import java.util.ArrayList;
import java.util.concurrent.ScheduledExecutorService;

import javax.inject.Provider;

public final class ServiceFactory7 implements Provider {
    // 0 builds an SdkClient, 1 an AppRequestInfo, anything else a ServiceCoordinator
    public final byte switchingField;
    public final Provider context;
    /**
     * These three fields are typed Object because some variants store objects here that are not
     * Providers.
     */
    public final Object wProvider;
    public final Object xProvider;
    public final Object yProvider;
    public final Provider zProvider;
    public final Provider aProvider;
    public final Provider bProvider;
    public final Provider executorProvider;
    public final Provider configProvider;
    public final Provider intProvider;
    public final Provider ofhProvider;
    public final Provider appInfoProvider;

    /**
     * Variant 0, used by get to build an SdkClient: yProvider is read directly for its instance,
     * and zProvider and wProvider are asked for a config and a state rather than through get.
     */
    public ServiceFactory7(ContextHolder2 yProvider, ContextHolder3 context, Provider aProvider, Provider executorProvider,
                           Provider bProvider, Provider configProvider, Provider intProvider, SettingsProvider zProvider,
                           SessionTracker3 wProvider, Provider ofhProvider, Provider appInfoProvider, Provider xProvider) {
        this.switchingField = 0;
        this.yProvider = yProvider;
        this.context = context;
        this.aProvider = aProvider;
        this.executorProvider = executorProvider;
        this.bProvider = bProvider;
        this.configProvider = configProvider;
        this.intProvider = intProvider;
        this.zProvider = zProvider;
        this.wProvider = wProvider;
        this.ofhProvider = ofhProvider;
        this.appInfoProvider = appInfoProvider;
        this.xProvider = xProvider;
    }

    /**
     * Variant 1: createRequestInfo casts context, zProvider, yProvider, xProvider and wProvider to
     * their specific types instead of calling get on them.
     */
    public ServiceFactory7(Provider aProvider, SettingsProvider zProvider, Provider executorProvider, SwitchSupplier yProvider,
                           Provider bProvider, Provider configProvider, ServiceFactory3 context, Provider intProvider,
                           SignalCollectorFactory xProvider, ValueSupplier7 wProvider, Provider ofhProvider, Provider appInfoProvider) {
        this.switchingField = 1;
        this.aProvider = aProvider;
        this.zProvider = zProvider;
        this.executorProvider = executorProvider;
        this.yProvider = yProvider;
        this.bProvider = bProvider;
        this.configProvider = configProvider;
        this.context = context;
        this.intProvider = intProvider;
        this.xProvider = xProvider;
        this.wProvider = wProvider;
        this.ofhProvider = ofhProvider;
        this.appInfoProvider = appInfoProvider;
    }

    /**
     * Variant 2 (ServiceCoordinator). createCoordinator casts xProvider, yProvider and wProvider
     * to Provider and zProvider to SessionTracker3.
     */
    public ServiceFactory7(ContextHolder3 context, Provider aProvider, Provider executorProvider, Provider bProvider,
                           Provider configProvider, Provider intProvider, Provider ofhProvider, Provider appInfoProvider,
                           Provider xProvider, Provider yProvider, SessionTracker3 zProvider, Provider wProvider) {
        this.switchingField = 2;
        this.context = context;
        this.aProvider = aProvider;
        this.executorProvider = executorProvider;
        this.bProvider = bProvider;
        this.configProvider = configProvider;
        this.intProvider = intProvider;
        this.ofhProvider = ofhProvider;
        this.appInfoProvider = appInfoProvider;
        this.xProvider = xProvider;
        this.yProvider = yProvider;
        this.zProvider = zProvider;
        this.wProvider = wProvider;
    }

    /**
     * Only valid for a variant 1 instance, since the casts below match what that constructor
     * stores; on other variants they can fail.
     */
    public final AppRequestInfo createRequestInfo() {
        ClientEnvironment environment = (ClientEnvironment) this.aProvider.get();
        AdRequestConfig adRequestConfig = ((SettingsProvider) this.zProvider).provideConfig();
        ApplicationInfo applicationInfo = (ApplicationInfo) this.executorProvider.get();
        // The package name comes from the context held inside the supplier in yProvider.
        String packageName = ((ContextHolder3) ((SwitchSupplier) this.yProvider).delegate).getContext().getPackageName();
        WireReader.checkNotNullReturn(packageName);
        FlagValue flagValue = ConfigKeys.defaultFlag;
        ArrayList valueStreamNames = AppConfig2.INSTANCE.streams.names();
        PackageInfo packageInfo = (PackageInfo) this.bProvider.get();
        // configProvider is wrapped for later use, not resolved here.
        LazyValue lazyConfig = Provider.lazy(new ProviderWrapper(this.configProvider));
        ServiceComponent component = ((ServiceFactory3) this.context).provideComponent();
        String str = (String) this.intProvider.get();
        SignalCollector signalCollector = ((SignalCollectorFactory) this.xProvider).provideCollector();
        AccountStore accountStore = ((ValueSupplier7) this.wProvider).provideStore();
        ObserverSet2 observerSet2 = (ObserverSet2) this.ofhProvider.get();
        int intValue = ((Integer) this.appInfoProvider.get()).intValue();
        return new AppRequestInfo(environment, adRequestConfig, applicationInfo, packageName, valueStreamNames, packageInfo, lazyConfig,
                component, str, signalCollector, accountStore, observerSet2, intValue);
    }

    /**
     * Only valid for a variant 2 instance; the casts of context, xProvider, yProvider, zProvider
     * and wProvider match that constructor.
     */
    public final ServiceCoordinator createCoordinator() {
        Context appContext = ((ContextHolder3) this.context).getContext();
        ClientEnvironment environment = (ClientEnvironment) this.aProvider.get();
        RequestQueue requestQueue = (RequestQueue) this.executorProvider.get();
        ConnectionMonitor connectionMonitor = (ConnectionMonitor) this.bProvider.get();
        FlagStore flagStore = (FlagStore) this.configProvider.get();
        ResultListener resultListener = (ResultListener) this.intProvider.get();
        TimingTracker timingTracker = (TimingTracker) this.ofhProvider.get();
        // The dispatcher comes from a shared static field, not from a stored provider, and is
        // checked for null before use.
        ClientFactory dispatcher = ExecutorPools.defaultDispatcher;
        WireReader.checkNotNullReturn(dispatcher);
        ScheduledExecutorService scheduledExecutorService = (ScheduledExecutorService) this.appInfoProvider.get();
        CacheManager cacheManager = (CacheManager) ((Provider) this.xProvider).get();
        TelemetryDispatcher telemetryDispatcher = (TelemetryDispatcher) ((Provider) this.yProvider).get();
        SessionSnapshot sessionSnapshot = ((SessionTracker3) this.zProvider).provideSnapshot();
        DeviceProfile deviceProfile = (DeviceProfile) ((Provider) this.wProvider).get();
        return new ServiceCoordinator(appContext, environment, requestQueue, connectionMonitor, flagStore, resultListener, timingTracker, dispatcher,
                scheduledExecutorService, cacheManager, telemetryDispatcher, sessionSnapshot, deviceProfile);
    }

    @Override
    public final Object get() {
        // Each call builds a new object; nothing is cached between calls.
        switch (this.switchingField) {
            case 0:
                SdkConfig sdkConfig = (SdkConfig) ((ContextHolder2) this.yProvider).instance;
                Context context = ((ContextHolder3) this.context).getContext();
                ContextFactory contextFactory = (ContextFactory) this.aProvider.get();
                ObjectPool2 objectPool2 = (ObjectPool2) this.executorProvider.get();
                ClientFactory dispatcher = ExecutorPools.defaultDispatcher;
                WireReader.checkNotNullReturn(dispatcher);
                // Arguments are evaluated left to right, so the remaining providers are resolved
                // in this order while the client is being built.
                return new SdkClient(sdkConfig, context, contextFactory, objectPool2, dispatcher, (ScheduledExecutorService) this.bProvider.get(),
                        (PactEventSink) this.configProvider.get(), (ResultListener) this.intProvider.get(),
                        ((SettingsProvider) this.zProvider).provideConfig(), ((SessionTracker3) this.wProvider).provideState(),
                        (SessionConfigs) this.ofhProvider.get(), (UploadScheduler) this.appInfoProvider.get(),
                        (MetricsRecorder) ((Provider) this.xProvider).get());
            case 1:
                return createRequestInfo();
            default:
                return createCoordinator();
        }
    }
}

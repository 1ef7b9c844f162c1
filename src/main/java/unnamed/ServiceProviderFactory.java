package unnamed;
import org.telegram.messenger.NotificationCenter;

import java.util.concurrent.Executor;

/**
 * Builds a fresh ServiceProvider on each get(), pulling every dependency from its own provider.
 */
public final class ServiceProviderFactory implements Provider5 {

    public final Provider4 setBackedListProvider;
    public final Provider4 notificationCenterProvider;
    public final Provider4 bundleCollectorProvider;
    public final Provider4 actionQueueProvider;
    public final Provider4 mediaCacheProvider;
    public final Provider4 executorProvider;
    public final Provider4 viewTrackerProvider;
    public final Provider4 adBlockFilterProvider;
    public final Provider4 adListenerProxyProvider;
    public final Provider4 eventTrackerProvider;
    public final Provider4 contextFactoryProvider;
    public final Provider4 adRequesterProvider;
    public final Provider4 appIdSourceProvider;
    public final Provider4 resultListenerProvider;
    public final Provider4 reportFactoryProvider;
    public final Provider4 eventRelayProvider;
    public final Provider4 clickUrlResolverProvider;
    public final Provider4 motionEventHolderProvider;

    /**
     * All parameters share the type Provider4, so swapping two still compiles. The mismatch only
     * appears as a ClassCastException when get() casts the results.
     */
    public ServiceProviderFactory(final Provider4 setBackedListProvider, final Provider4 notificationCenterProvider, final Provider4 bundleCollectorProvider, final Provider4 actionQueueProvider, final Provider4 mediaCacheProvider, final Provider4 executorProvider, final Provider4 viewTrackerProvider, final Provider4 adBlockFilterProvider, final Provider4 adListenerProxyProvider, final Provider4 eventTrackerProvider, final Provider4 contextFactoryProvider, final Provider4 adRequesterProvider, final Provider4 appIdSourceProvider, final Provider4 resultListenerProvider, final Provider4 reportFactoryProvider, final Provider4 eventRelayProvider, final Provider4 clickUrlResolverProvider, final Provider4 motionEventHolderProvider) {
        this.setBackedListProvider = setBackedListProvider;
        this.notificationCenterProvider = notificationCenterProvider;
        this.bundleCollectorProvider = bundleCollectorProvider;
        this.actionQueueProvider = actionQueueProvider;
        this.mediaCacheProvider = mediaCacheProvider;
        this.executorProvider = executorProvider;
        this.viewTrackerProvider = viewTrackerProvider;
        this.adBlockFilterProvider = adBlockFilterProvider;
        this.adListenerProxyProvider = adListenerProxyProvider;
        this.eventTrackerProvider = eventTrackerProvider;
        this.contextFactoryProvider = contextFactoryProvider;
        this.adRequesterProvider = adRequesterProvider;
        this.appIdSourceProvider = appIdSourceProvider;
        this.resultListenerProvider = resultListenerProvider;
        this.reportFactoryProvider = reportFactoryProvider;
        this.eventRelayProvider = eventRelayProvider;
        this.clickUrlResolverProvider = clickUrlResolverProvider;
        this.motionEventHolderProvider = motionEventHolderProvider;
    }

    /**
     * Every call resolves all eighteen providers in field order and creates a new ServiceProvider.
     * No instance is cached here.
     */
    @Override
    public Object get() {
        final SetBackedList taskRunner = (SetBackedList) this.setBackedListProvider.get();
        final NotificationCenter prefsSync = (NotificationCenter) this.notificationCenterProvider.get();
        final BundleCollector excessInfoHandler = (BundleCollector) this.bundleCollectorProvider.get();
        final ActionQueue tickerAgent = (ActionQueue) this.actionQueueProvider.get();
        final MediaCache suspendResolver = (MediaCache) this.mediaCacheProvider.get();
        final Executor suspendDispatcher = (Executor) this.executorProvider.get();
        final ViewTracker lifecycleOwner = (ViewTracker) this.viewTrackerProvider.get();
        final AdBlockFilter adBlockFilter = (AdBlockFilter) this.adBlockFilterProvider.get();
        final AdListenerProxy adListenerProxy = (AdListenerProxy) this.adListenerProxyProvider.get();
        final EventTracker prefsChangeListener = (EventTracker) this.eventTrackerProvider.get();
        final ContextFactory contextProvider = (ContextFactory) this.contextFactoryProvider.get();
        final AdRequester adRequester = (AdRequester) this.adRequesterProvider.get();
        final AppIdSource appIdProvider = (AppIdSource) this.appIdSourceProvider.get();
        final ResultListener uncaughtHandler = (ResultListener) this.resultListenerProvider.get();
        final ReportFactory excessFactory = (ReportFactory) this.reportFactoryProvider.get();
        final EventRelay thread = (EventRelay) this.eventRelayProvider.get();
        final ClickUrlResolver inputSender = (ClickUrlResolver) this.clickUrlResolverProvider.get();
        final MotionEventHolder inputEventHolder = (MotionEventHolder) this.motionEventHolderProvider.get();
        // The arguments are positional and must follow the ServiceProvider constructor's order
        // exactly.
        final ServiceProvider provider = new ServiceProvider(taskRunner, prefsSync, excessInfoHandler, tickerAgent, suspendResolver, suspendDispatcher, lifecycleOwner, adBlockFilter, adListenerProxy, prefsChangeListener, contextProvider, adRequester, appIdProvider, uncaughtHandler, excessFactory, thread, inputSender, inputEventHolder);
        return provider;
    }
}

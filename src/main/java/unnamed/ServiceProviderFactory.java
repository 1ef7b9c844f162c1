/*
 * Builds a new ServiceProvider on every get() call. It asks each of eighteen stored providers for
 * one dependency, casts each result to a concrete type, and passes them on in a fixed order. The
 * providers are set at construction and never replaced, so every get() call draws from the same
 * eighteen sources. Whether those sources hand back shared or fresh objects is up to them.
 */
package unnamed;

import java.util.concurrent.Executor;

import javax.inject.Provider;

import org.telegram.messenger.NotificationCenter;

public final class ServiceProviderFactory implements Provider {

    /**
     * Each field holds the source for one ServiceProvider constructor argument; the field order
     * matches both this class's constructor parameters and the order used in get().
     */
    public final Provider setBackedListProvider;
    public final Provider notificationCenterProvider;
    public final Provider bundleCollectorProvider;
    public final Provider actionQueueProvider;
    public final Provider mediaCacheProvider;
    public final Provider executorProvider;
    public final Provider viewTrackerProvider;
    public final Provider adBlockFilterProvider;
    public final Provider adListenerProxyProvider;
    public final Provider eventTrackerProvider;
    public final Provider contextFactoryProvider;
    public final Provider adRequesterProvider;
    public final Provider appIdSourceProvider;
    public final Provider resultListenerProvider;
    public final Provider reportFactoryProvider;
    public final Provider eventRelayProvider;
    public final Provider clickUrlResolverProvider;
    public final Provider motionEventHolderProvider;

    /**
     * All parameters share the type Provider, so swapping two still compiles. The mismatch only
     * appears as a ClassCastException when get() casts the results.
     */
    public ServiceProviderFactory(final Provider setBackedListProvider, final Provider notificationCenterProvider, final Provider bundleCollectorProvider, final Provider actionQueueProvider, final Provider mediaCacheProvider, final Provider executorProvider, final Provider viewTrackerProvider, final Provider adBlockFilterProvider, final Provider adListenerProxyProvider, final Provider eventTrackerProvider, final Provider contextFactoryProvider, final Provider adRequesterProvider, final Provider appIdSourceProvider, final Provider resultListenerProvider, final Provider reportFactoryProvider, final Provider eventRelayProvider, final Provider clickUrlResolverProvider, final Provider motionEventHolderProvider) {
        // Only stores the providers; none is called until get(), so a provider that fails or
        // returns the wrong type is not noticed here.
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

    @Override
    public Object get() {
        // The providers are called in field order, once each per get() call; if one throws, the
        // build stops before any ServiceProvider is created.
        final SetBackedList taskRunner = (SetBackedList) this.setBackedListProvider.get();
        // Several local names do not match the types they hold, such as a NotificationCenter
        // called prefsSync; the cast type, not the name, identifies each value.
        final NotificationCenter prefsSync = (NotificationCenter) this.notificationCenterProvider.get();
        final BundleCollector excessInfoHandler = (BundleCollector) this.bundleCollectorProvider.get();
        final ActionQueue tickerAgent = (ActionQueue) this.actionQueueProvider.get();
        final MediaCache suspendResolver = (MediaCache) this.mediaCacheProvider.get();
        // Taken as a plain java.util.concurrent.Executor, so any implementation the provider
        // returns fits.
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
        // The values are passed in the same order in which they were fetched.
        final ServiceProvider provider = new ServiceProvider(taskRunner, prefsSync, excessInfoHandler, tickerAgent, suspendResolver, suspendDispatcher, lifecycleOwner, adBlockFilter, adListenerProxy, prefsChangeListener, contextProvider, adRequester, appIdProvider, uncaughtHandler, excessFactory, thread, inputSender, inputEventHolder);
        // Returned as Object to satisfy the raw Provider interface, so callers must cast to
        // ServiceProvider.
        return provider;
    }
}

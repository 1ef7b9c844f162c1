/*
 * A Callable that blocks on two futures, one for a native ad and one for its response, then builds
 * a large graph of providers from the render context's app-level and ad-level components plus the
 * request, size and JSON data. Many nodes are shared across several listener ProviderSets, each
 * told apart by a byte argument. The result node is a DelegateProvider that starts empty and
 * receives the native renderer only after the nodes that depend on it exist. call() then registers
 * a custom click handler, starts asset loading, hooks into any pending load, wires the web view,
 * configures the view and returns what the delegate yields. When the rendering metrics flag is on,
 * timing marks go into the context's metrics bundle.
 */
package unnamed;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.Future;

import org.json.JSONObject;

/**
 * Implements the raw Callable type, so call() returns Object and callers must cast the
 * NativeAdResult it yields.
 */
public final class AdRenderTask implements Callable {
    public final RenderContext renderContext;
    public final ComponentFuture componentFuture;
    public final ResponseFuture responseFuture;
    public final AdRequestInfo adRequest;
    public final AdSizeInfo adSize;
    public final JSONObject adData;

    /**
     * Only stores its inputs. Nothing is awaited or built until call() runs, so both futures may
     * still be pending when the task is constructed.
     */
    public AdRenderTask(RenderContext renderContext, ComponentFuture componentFuture, ResponseFuture responseFuture, AdRequestInfo adRequest, AdSizeInfo adSize, JSONObject adData) {
        this.renderContext = renderContext;
        this.componentFuture = componentFuture;
        this.responseFuture = responseFuture;
        this.adRequest = adRequest;
        this.adSize = adSize;
        this.adData = adData;
    }

    @Override
    public final Object call() throws InterruptedException, ExecutionException {
        RenderContext context = renderContext;
        ObservableFuture componentSource = componentFuture;
        Future responseSource = responseFuture;
        AdRequestInfo request = adRequest;
        AdSizeInfo size = adSize;
        JSONObject data = adData;

        // Each get() blocks until its future completes, the native ad first and then the response.
        // A failed future surfaces as the ExecutionException, and an interrupt as the
        // InterruptedException, that call() declares.
        NativeAd nativeAd = (NativeAd) componentSource.get();
        AdResponse response = (AdResponse) responseSource.get();

        Flag metricsFlag = Flags.RENDERING_METRICS;
        FlagStore flagStore = FlagStore.INSTANCE;
        // With the rendering metrics flag on, the end of web-view creation is stamped into the
        // context's timing bundle before any provider is built. The flag is read again for the
        // later marks.
        if (((Boolean) flagStore.values.get(metricsFlag)).booleanValue()) {
            Bundle timings = context.metrics.timings;
            TimingRecorder.record(AdServices.INSTANCE, timings, "rendering-webview-creation-end");
        }
        AdComponent component = context.component;
        // One renderModule backs four ModuleProvider nodes that differ only in their byte argument
        // (0 here, then 3, 2 and 1 further down), so all of them draw on the same request and
        // size.
        RenderModule renderModule = (new RenderModule(request, size, null));
        NativeAdModule nativeAdModule = new NativeAdModule(nativeAd, (byte) 17);
        ResponseModule responseModule = new ResponseModule(data, response, (byte) 18);
        AppComponent app = component.appComponent;
        AdComponent base = component.baseComponent;
        CachedProvider configSource = app.configProvider;
        // config wraps the app-level configProvider. It is reused by composite and by
        // configBinding.
        CachedProvider config = CachedProvider.of(new DerivedProvider(configSource, (byte) 12));
        ModuleProvider renderModuleProvider = new ModuleProvider(renderModule, (byte) 0);
        ResponseModuleProvider responseModuleProvider = new ResponseModuleProvider(responseModule, (byte) 0);
        // responseBinding joins the render module with the response module. Its adapter,
        // responseAdapter, also goes to nativeAdBinding, the click binder and the native renderer,
        // so all of them read the same response data.
        CachedProvider responseBinding = CachedProvider.of(new PairProvider(renderModuleProvider, responseModuleProvider, (byte) 13));
        AdapterProvider responseAdapter = new AdapterProvider(responseBinding, (byte) 3);
        CachedProvider wrappedResponse = CachedProvider.of(new WrappedProvider(responseAdapter, (byte) 13));
        ExecutorProvider executors = app.executorProvider;
        ConstantProvider defaults = DefaultProviders.INSTANCE;
        // executorBinding is consumed twice, by contextBinding and by configBinding, and both of
        // those flow into composite.
        CachedProvider executorBinding = CachedProvider.of(new TripleProvider(executors, wrappedResponse, defaults, (byte) 1));
        ContextProvider contexts = app.contextProvider;
        CachedProvider contextBinding = CachedProvider.of(new ContextBoundProvider(contexts, executorBinding, (byte) 2));
        CachedProvider configBinding = CachedProvider.of(new LinkedProvider(executorBinding, config, (byte) 0));
        CachedProvider clock = app.clockProvider;
        CachedProvider backgroundExecutor = app.backgroundExecutor;
        // composite is shared. It is linked with wrappedResponse under bytes 2, 1 and 3 for set3,
        // set2 and the web-view set, and it is also passed directly to nativeAdConfig.
        CachedProvider composite = CachedProvider.of(new CompositeProvider(config, contextBinding, clock, configBinding, backgroundExecutor));
        CachedProvider compositeLink = CachedProvider.of(new LinkedProvider(composite, wrappedResponse, (byte) 2));
        CachedProvider webViews = base.webViewProvider;
        CachedProvider webViewBinding = CachedProvider.of(new ViewProvider(webViews, renderModuleProvider, (byte) 0));
        CachedProvider webViewListener = CachedProvider.of(new ListenerProvider(webViewBinding, (byte) 12));
        int set3Hint = ProviderSet.SIZE_HINT;
        // A ProviderSet takes a list of single providers and a list of collection providers. Each
        // ArrayList capacity here and below equals the number of items added, e.g. 1 single entry
        // and 3 collection entries for set3.
        List set3Providers = new ArrayList(1);
        List set3Collections = new ArrayList(3);
        set3Collections.add(base.set3Listeners);
        set3Collections.add(base.set3ExtraListeners);
        set3Collections.add(compositeLink);
        set3Providers.add(webViewListener);
        ProviderSet set3 = new ProviderSet(set3Providers, set3Collections);
        // The byte given to each ListenerSetProvider matches the set's number: 3 here, then 4, 0,
        // 2, 18, 19, 5, 9 and 6.
        CachedProvider listenerSet3 = CachedProvider.of(new ListenerSetProvider(set3, (byte) 3));
        // sharedState is a single node linked to the app clock once per list, each time with a
        // different byte: 9 for set4, 8 for set0, 11 for set2, 14 for nested, 15 for set19, 13 for
        // set9 and 10 for the tracking list. It is also passed straight to nativeAdFactory.
        CachedProvider sharedState = CachedProvider.of(SharedStateProvider.INSTANCE);
        CachedProvider set4Clock = app.clockProvider;
        CachedProvider set4StateBinding = CachedProvider.of(new LinkedProvider(sharedState, set4Clock, (byte) 9));
        ModuleProvider sizeModuleProvider = new ModuleProvider(renderModule, (byte) 3);
        ModuleProvider requestModuleProvider = new ModuleProvider(renderModule, (byte) 2);
        ContextProvider rendererContexts = app.contextProvider;
        CachedProvider contextDerived = CachedProvider.of(new ContextDerivedProvider(rendererContexts, (byte) 15));
        CachedProvider session = CachedProvider.of(SessionProvider.INSTANCE);
        DerivedProvider settings = app.settingsProvider;
        CachedProvider storage = app.storageProvider;
        CachedProvider uiExecutor = app.uiExecutor;
        // appConfig combines contexts, settings, session, storage and the UI executor. It is
        // reused by viewConfig, loadParamsProvider, viewBinderProvider and viewConfigurator.
        CachedProvider appConfig = CachedProvider.of(new ConfigProvider(rendererContexts, settings, contextDerived, session, storage, uiExecutor));
        CachedProvider display = app.displayProvider;
        CachedProvider window = app.windowProvider;
        CachedProvider views = base.viewProvider;
        CachedProvider viewConfig = CachedProvider.of(new ConfigProvider(display, window, renderModuleProvider, requestModuleProvider, appConfig, views));
        EmptyProvider emptyProvider = new EmptyProvider((byte) 1);
        ConstantProvider constant = new ConstantProvider((byte) 29);
        CachedProvider rendererClock = app.clockProvider;
        CachedProvider layouts = base.layoutProvider;
        CachedProvider version = app.versionProvider;
        CachedProvider positions = base.positionProvider;
        CachedProvider rendererViews = base.viewProvider;
        InfoProvider adUnit = base.adUnitInfo;
        // renderer is built once and reached through ListenerProvider wrappers. Their bytes 0 to 5
        // place it, in order, in set0, set4, the tracking list, set2, set5 and set18.
        CachedProvider renderer = CachedProvider.of(new RendererProvider(rendererContexts, rendererClock, uiExecutor, sizeModuleProvider, renderModuleProvider, layouts, viewConfig, emptyProvider, constant, version, positions, rendererViews, adUnit));
        ListenerProvider set4RendererListener = new ListenerProvider(renderer, (byte) 1);
        EventProvider events = app.eventProvider;
        CachedProvider eventBinding = CachedProvider.of(new PairProvider(renderModuleProvider, events, (byte) 3));
        ListenerProvider eventListener = new ListenerProvider(eventBinding, (byte) 18);
        List set4Providers = new ArrayList(4);
        List set4Collections = new ArrayList(2);
        set4Providers.add(base.set4Listener);
        set4Collections.add(base.set4Listeners);
        set4Collections.add(base.set4ExtraListeners);
        set4Providers.add(set4StateBinding);
        set4Providers.add(set4RendererListener);
        set4Providers.add(eventListener);
        ProviderSet set4 = new ProviderSet(set4Providers, set4Collections);
        CachedProvider listenerSet4 = CachedProvider.of(new ListenerSetProvider(set4, (byte) 4));
        ContextProvider impressionContexts = app.contextProvider;
        CachedProvider impressionStore = app.impressionStore;
        CachedProvider flags = app.flagsProvider;
        CachedProvider environment = app.sdkEnvironment;
        // impressions is shared the same way: byte 10 feeds set0, 11 feeds set2, and 9 and 6 feed
        // the single-entry impression and click lists.
        CachedProvider impressions = CachedProvider.of(new ImpressionProvider(impressionContexts, impressionStore, flags, sizeModuleProvider, renderModuleProvider, environment, defaults));
        CachedProvider set0ImpressionListener = CachedProvider.of(new ListenerProvider(impressions, (byte) 10));
        CachedProvider set0Clock = app.clockProvider;
        CachedProvider set0StateBinding = CachedProvider.of(new LinkedProvider(sharedState, set0Clock, (byte) 8));
        CachedProvider reporterSource = app.reporterSource;
        InfoProvider reporterRequestInfo = base.requestInfo;
        CachedProvider reporter = CachedProvider.of(new ReporterProvider(reporterSource, reporterRequestInfo, (byte) 0));
        CachedProvider reporterListener = CachedProvider.of(new ListenerProvider(reporter, (byte) 8));
        ListenerProvider set0RendererListener = new ListenerProvider(renderer, (byte) 0);
        List set0Providers = new ArrayList(5);
        List set0Collections = new ArrayList(3);
        set0Providers.add(base.set0Listener);
        set0Providers.add(base.set0ExtraListener);
        set0Collections.add(base.set0Listeners);
        set0Collections.add(base.set0ExtraListeners);
        set0Providers.add(set0ImpressionListener);
        set0Providers.add(set0StateBinding);
        set0Collections.add(reporterListener);
        set0Providers.add(set0RendererListener);
        ProviderSet set0 = new ProviderSet(set0Providers, set0Collections);
        // listenerSet0, listenerSet4 and listenerSet9 are consumed by both loadParamsProvider and
        // viewConfigurator. listenerSet0 also goes to nativeAdConfig.
        CachedProvider listenerSet0 = CachedProvider.of(new ListenerSetProvider(set0, (byte) 0));
        CachedProvider set2CompositeLink = CachedProvider.of(new LinkedProvider(composite, wrappedResponse, (byte) 1));
        CachedProvider set2ImpressionListener = CachedProvider.of(new ListenerProvider(impressions, (byte) 11));
        CachedProvider set2Clock = app.clockProvider;
        CachedProvider set2StateBinding = CachedProvider.of(new LinkedProvider(sharedState, set2Clock, (byte) 11));
        CachedProvider nestedClock = app.clockProvider;
        CachedProvider nestedStateBinding = CachedProvider.of(new LinkedProvider(sharedState, nestedClock, (byte) 14));
        CachedProvider cache = CachedProvider.of(CacheProvider.INSTANCE);
        AdapterProvider cacheAdapter = new AdapterProvider(cache, (byte) 6);
        List nestedProviders = new ArrayList(2);
        List nestedCollections = new ArrayList(1);
        nestedCollections.add(base.nestedListeners);
        nestedProviders.add(nestedStateBinding);
        nestedProviders.add(cacheAdapter);
        ProviderSet nested = new ProviderSet(nestedProviders, nestedCollections);
        // The nested set is paired with the render module and then derived with byte 19 into one
        // provider. That provider joins set2 instead of becoming a listener set of its own.
        CachedProvider nestedBinding = CachedProvider.of(new PairProvider(nested, renderModuleProvider, (byte) 11));
        DerivedProvider nestedListener = new DerivedProvider(nestedBinding, (byte) 19);
        ListenerProvider set2RendererListener = new ListenerProvider(renderer, (byte) 3);
        // nativeAdSource wraps the module holding the ad awaited at the top of call(). The same
        // node is reused by nativeAdBinding, nativeAdConfig, the loaders, the binder, the web-view
        // setup nodes and the native renderer.
        WrappedProvider nativeAdSource = new WrappedProvider(nativeAdModule, (byte) 15);
        CachedProvider adapterClock = app.clockProvider;
        CachedProvider nativeAdBinding = CachedProvider.of(new TripleProvider(nativeAdSource, responseAdapter, adapterClock, (byte) 11));
        AdapterProvider nativeAdAdapter = new AdapterProvider(nativeAdBinding, (byte) 5);
        List set2Providers = new ArrayList(7);
        List set2Collections = new ArrayList(3);
        set2Providers.add(base.set2Listener);
        set2Providers.add(base.set2ExtraListener);
        set2Collections.add(base.set2Listeners);
        set2Collections.add(base.set2ExtraListeners);
        set2Collections.add(set2CompositeLink);
        set2Providers.add(set2ImpressionListener);
        set2Providers.add(set2StateBinding);
        set2Providers.add(nestedListener);
        set2Providers.add(set2RendererListener);
        set2Providers.add(nativeAdAdapter);
        ProviderSet set2 = new ProviderSet(set2Providers, set2Collections);
        CachedProvider listenerSet2 = CachedProvider.of(new ListenerSetProvider(set2, (byte) 2));
        ListenerProvider set18RendererListener = new ListenerProvider(renderer, (byte) 5);
        List set18Providers = new ArrayList(1);
        List set18Collections = new ArrayList(1);
        set18Collections.add(base.set18Listeners);
        set18Providers.add(set18RendererListener);
        ProviderSet set18 = new ProviderSet(set18Providers, set18Collections);
        CachedProvider listenerSet18 = CachedProvider.of(new ListenerSetProvider(set18, (byte) 18));
        CachedProvider viewDisplay = app.displayProvider;
        CachedProvider displayBinding = CachedProvider.of(new ViewProvider(renderModuleProvider, viewDisplay));
        DerivedProvider displayListener = new DerivedProvider(displayBinding, (byte) 29);
        List viewProviders = new ArrayList(1);
        List viewCollections = new ArrayList(1);
        viewCollections.add(base.viewListeners);
        viewProviders.add(displayListener);
        int viewSetHint = ProviderSet.SIZE_HINT;
        CachedProvider set19Clock = app.clockProvider;
        CachedProvider set19StateBinding = CachedProvider.of(new LinkedProvider(sharedState, set19Clock, (byte) 15));
        List set19Providers = new ArrayList(1);
        List set19Collections = new ArrayList(1);
        set19Collections.add(base.set19Listeners);
        set19Providers.add(set19StateBinding);
        ProviderSet set19 = new ProviderSet(set19Providers, set19Collections);
        CachedProvider listenerSet19 = CachedProvider.of(new ListenerSetProvider(set19, (byte) 19));
        CachedProvider set5WebViewListener = CachedProvider.of(new ListenerProvider(webViewBinding, (byte) 13));
        ListenerProvider set5RendererListener = new ListenerProvider(renderer, (byte) 4);
        List set5Providers = new ArrayList(6);
        List set5Collections = new ArrayList(4);
        set5Providers.add(base.set5Listener);
        set5Collections.add(base.set5Listeners);
        set5Providers.add(base.set5SecondListener);
        set5Providers.add(base.set5ThirdListener);
        set5Collections.add(base.set5SecondListeners);
        set5Collections.add(base.set5ThirdListeners);
        set5Collections.add(base.set5FourthListeners);
        set5Providers.add(base.set5FourthListener);
        set5Providers.add(set5WebViewListener);
        set5Providers.add(set5RendererListener);
        ProviderSet set5 = new ProviderSet(set5Providers, set5Collections);
        CachedProvider listenerSet5 = CachedProvider.of(new ListenerSetProvider(set5, (byte) 5));
        // set9 includes a listener derived from listenerSet4, so set9 is built on top of set4's
        // listeners.
        CachedProvider set4Derived = CachedProvider.of(new DerivedProvider(listenerSet4, (byte) 18));
        ListenerProvider set4DerivedListener = new ListenerProvider(set4Derived, (byte) 7);
        CachedProvider set9Clock = app.clockProvider;
        CachedProvider set9StateBinding = CachedProvider.of(new LinkedProvider(sharedState, set9Clock, (byte) 13));
        List set9Providers = new ArrayList(2);
        List set9Collections = new ArrayList(1);
        set9Collections.add(base.set9Listeners);
        set9Providers.add(set4DerivedListener);
        set9Providers.add(set9StateBinding);
        ProviderSet set9 = new ProviderSet(set9Providers, set9Collections);
        CachedProvider listenerSet9 = CachedProvider.of(new ListenerSetProvider(set9, (byte) 9));
        List reportProviders = Collections.EMPTY_LIST;
        List reportCollections = new ArrayList(1);
        reportCollections.add(base.reportListeners);
        int reportSetHint = ProviderSet.SIZE_HINT;
        CachedProvider impressionListener = CachedProvider.of(new ListenerProvider(impressions, (byte) 9));
        List impressionProviders = new ArrayList(1);
        List impressionCollections = Collections.EMPTY_LIST;
        impressionProviders.add(impressionListener);
        int impressionSetHint = ProviderSet.SIZE_HINT;
        CachedProvider trackingClock = app.clockProvider;
        CachedProvider trackingStateBinding = CachedProvider.of(new LinkedProvider(sharedState, trackingClock, (byte) 10));
        ListenerProvider trackingRendererListener = new ListenerProvider(renderer, (byte) 2);
        List trackingProviders = new ArrayList(2);
        List trackingCollections = new ArrayList(1);
        trackingCollections.add(base.trackingListeners);
        trackingProviders.add(trackingStateBinding);
        trackingProviders.add(trackingRendererListener);
        int trackingSetHint = ProviderSet.SIZE_HINT;
        CachedProvider clickImpressionListener = CachedProvider.of(new ListenerProvider(impressions, (byte) 6));
        List clickProviders = new ArrayList(1);
        List clickCollections = Collections.EMPTY_LIST;
        clickProviders.add(clickImpressionListener);
        int clickSetHint = ProviderSet.SIZE_HINT;
        ModuleProvider viewModuleProvider = new ModuleProvider(renderModule, (byte) 1);
        CachedProvider sizes = base.sizeProvider;
        CachedProvider viewExecutor = base.viewExecutor;
        CompositeProvider viewComposite = new CompositeProvider(renderModuleProvider, viewModuleProvider, sizes, requestModuleProvider, viewExecutor);
        List set6Providers = new ArrayList(1);
        List set6Collections = new ArrayList(1);
        set6Collections.add(base.set6Listeners);
        set6Providers.add(base.set6Listener);
        ProviderSet set6 = new ProviderSet(set6Providers, set6Collections);
        ListenerSetProvider listenerSet6 = new ListenerSetProvider(set6, (byte) 6);
        MonitorProvider monitor = base.monitor;
        // nativeAdFactory gathers listener sets 3, 5, 6 and 18, the monitor, the view composite
        // and sharedState. Its only consumer is the native renderer installed into resultDelegate
        // below.
        NativeAdProvider nativeAdFactory = new NativeAdProvider(sizeModuleProvider, renderModuleProvider, listenerSet3, listenerSet5, monitor, viewComposite, sharedState, listenerSet6, listenerSet18);

        ResponseModuleProvider responseDataProvider = new ResponseModuleProvider(responseModule, (byte) 1);
        CachedProvider jsonExecutor = app.backgroundExecutor;
        CachedProvider jsonBinding = CachedProvider.of(new JsonProvider(responseDataProvider, jsonExecutor));

        CachedProvider webViewCompositeLink = CachedProvider.of(new LinkedProvider(composite, wrappedResponse, (byte) 3));
        List webViewProviders = Collections.EMPTY_LIST;
        List webViewCollections = new ArrayList(2);
        webViewCollections.add(base.webViewListeners);
        webViewCollections.add(webViewCompositeLink);
        ProviderSet webViewSet = new ProviderSet(webViewProviders, webViewCollections);
        CachedProvider webViewSource = base.webViewProvider;
        CachedProvider webViewEvents = CachedProvider.of(new TripleProvider(webViewSource, webViewSet, renderModuleProvider, (byte) 10));
        CachedProvider configWebViews = base.webViewProvider;
        RequestProvider requests = base.requestProvider;
        CachedProvider configVersion = app.versionProvider;
        ExecutorProvider configExecutors = app.executorProvider;
        InfoProvider configRequestInfo = base.requestInfo;
        CachedProvider configExecutor = app.backgroundExecutor;
        CachedProvider configDisplay = app.displayProvider;
        CachedProvider configViews = base.viewProvider;
        CachedProvider network = app.networkProvider;
        CachedProvider cacheSource = app.cacheSource;
        // nativeAdConfig draws on much of the graph, including listener sets 2, 0 and 19, the JSON
        // binding and webViewEvents. Its adapter, with byte 4, feeds both the loader and the
        // native renderer.
        CachedProvider nativeAdConfig = CachedProvider.of(new NativeAdConfigProvider(configWebViews, requests, responseModuleProvider, responseDataProvider, nativeAdSource, configVersion, listenerSet2, listenerSet0, listenerSet19, renderModuleProvider, configExecutors, configRequestInfo, composite, jsonBinding, configExecutor, webViewEvents, configDisplay, configViews, network, session, cacheSource));
        AdapterProvider nativeAdConfigAdapter = new AdapterProvider(nativeAdConfig, (byte) 4);

        CachedProvider executorBound = CachedProvider.of(new ExecutorBoundProvider(configExecutors, (byte) 0));
        CachedProvider loaderClock = app.clockProvider;
        CachedProvider aggregate = CachedProvider.of(new AggregateProvider(executorBound, loaderClock, configWebViews, configExecutor, (byte) 1));
        CachedProvider eventBus = base.eventBus;
        // loader combines the event bus, the response data, the executor/clock/web-view aggregate
        // and the config adapter. Its only use is as an input to the click binder.
        LoaderProvider loader = new LoaderProvider(eventBus, responseDataProvider, aggregate, nativeAdConfigAdapter, (byte) 6);
        JsonProvider eventJson = new JsonProvider(eventBus, responseDataProvider);
        ModuleWrapperProvider moduleWrapper = new ModuleWrapperProvider(nativeAdSource, (byte) 0);
        CachedProvider wrappedModule = CachedProvider.of(new WrappedProvider(moduleWrapper, (byte) 14));
        DerivedProvider binderSettings = app.settingsProvider;
        InfoProvider binderRequestInfo = base.requestInfo;
        BinderProvider binder = new BinderProvider(binderSettings, binderRequestInfo, responseAdapter, nativeAdSource, loader, eventJson, loaderClock, wrappedModule);
        // resultDelegate has no target yet, but it is already handed to webViewSetup,
        // webViewReset, viewLoader, resultBinding and clickLoader. The native renderer itself
        // depends on those nodes, and setDelegate below closes the loop.
        DelegateProvider resultDelegate = new DelegateProvider();
        CachedProvider webViewSetup = CachedProvider.of(new WebViewSetupProvider(viewModuleProvider, resultDelegate, nativeAdSource, (byte) 1));
        CachedProvider webViewReset = CachedProvider.of(new WebViewSetupProvider(viewModuleProvider, resultDelegate, nativeAdSource, (byte) 0));
        CachedProvider loaderFlags = app.flagsProvider;
        CachedProvider viewLoader = CachedProvider.of(new LoaderProvider(viewModuleProvider, resultDelegate, nativeAdSource, loaderFlags, (byte) 8));
        CachedProvider resultBinding = CachedProvider.of(new PairProvider(resultDelegate, nativeAdSource, (byte) 17));
        ContextProvider clickContexts = app.contextProvider;
        CachedProvider clickLoader = CachedProvider.of(new LoaderProvider(clickContexts, nativeAdSource, binder, resultDelegate, (byte) 7));
        InfoProvider clickRequestInfo = base.requestInfo;
        ContextualProvider clickContext = new ContextualProvider(clickContexts, clickRequestInfo, (byte) 2);
        CachedProvider rendererVersion = app.versionProvider;
        CachedProvider metricsSource = app.metricsSource;

        // Installs the native renderer as the delegate's target. This has to run before
        // resultDelegate.get() at the end of call(), which reads the final result through it.
        DelegateProvider.setDelegate(resultDelegate,
                CachedProvider.of(new NativeRendererProvider(nativeAdFactory, loaderClock, nativeAdSource, nativeAdConfigAdapter, binder, responseAdapter, requests, webViewSetup, webViewReset, viewLoader, resultBinding, clickLoader, clickContext, rendererVersion, configExecutors, clickContexts, wrappedModule, cache, metricsSource)));

        CachedProvider interactions = base.interactionProvider;
        CachedProvider visibility = base.visibilityProvider;

        // loadParamsProvider and viewConfigurator take the same listener sets 0, 4 and 9 plus
        // interactions and visibility, so asset loading and view configuration are driven by the
        // same listeners.
        CachedProvider loadParamsProvider = CachedProvider.of(new BinderProvider(listenerSet0, listenerSet4, interactions, listenerSet9, visibility, renderModuleProvider, requestModuleProvider, appConfig, (byte) 2));
        CachedProvider binderWebViews = base.webViewProvider;
        CachedProvider webViewView = CachedProvider.of(new ViewProvider(binderWebViews, renderModuleProvider, (byte) 2));
        CachedProvider binderClock = app.clockProvider;
        CachedProvider viewBinderProvider = CachedProvider.of(new AggregateProvider(binderClock, aggregate, webViewView, appConfig, (byte) 2));
        CachedProvider configuratorInteractions = base.interactionProvider;
        CachedProvider configuratorFlags = app.flagsProvider;
        CachedProvider configuratorDisplay = app.displayProvider;
        CachedProvider configuratorEnvironment = app.sdkEnvironment;
        CachedProvider viewConfigurator = CachedProvider.of(new ViewConfiguratorProvider(listenerSet0, listenerSet4, configuratorInteractions, listenerSet9, visibility, listenerSet19, configuratorFlags, configuratorDisplay, configuratorEnvironment, appConfig));
        // One timestamp is written under both keys, so the end of ad-component creation and the
        // start of web-view configuration always carry equal values.
        if (((Boolean) FlagStore.INSTANCE.values.get(metricsFlag)).booleanValue()) {
            AdServices.INSTANCE.getClass();
            long currentTimeMillis = System.currentTimeMillis();
            context.metrics.timings.putLong("rendering-ad-component-creation-end", currentTimeMillis);
            context.metrics.timings.putLong("rendering-configure-webview-start", currentTimeMillis);
        }
        // These checks run before any handler is registered or any loading starts.
        NativeAdManager manager = (NativeAdManager) base.managerHolder.value;
        Checks.checkNotNull(manager);
        Checks.checkNotNull(nativeAd);
        Checks.checkNotNull(response);
        // The click loader is passed through CachedProvider.lazy instead of being resolved here,
        // which leaves its resolution to the handler.
        LazyValue lazyClickLoader = CachedProvider.lazy(clickLoader);
        CustomClickHandler customClickHandler = new CustomClickHandler(manager, nativeAd, response, lazyClickLoader);
        // Registration under /nativeAdCustomClick happens only when the handler's listener field
        // is non-null. Otherwise the handler is built and then dropped.
        if (customClickHandler.listener != null) {
            ((AdResponse) customClickHandler.response).addHandler("/nativeAdCustomClick", customClickHandler);
        }
        // Resolving loadParamsProvider yields everything the response's asset loader needs.
        // requireNonNull makes a missing callback target throw NullPointerException before load is
        // called.
        LoadParams loadParams = (LoadParams) loadParamsProvider.get();
        CallbackTarget callbackTarget = loadParams.callbackTarget;
        AssetLoader assetLoader = response.loader;
        Objects.requireNonNull(callbackTarget);
        CallbackAdapter callbackAdapter = new CallbackAdapter(callbackTarget, (byte) 0);
        assetLoader.load(loadParams.view, loadParams.settings, loadParams.listener, loadParams.options, callbackAdapter);
        AdSizeInfo loadSize = loadParams.adSize;
        SizeOptions sizeOptions = loadParams.sizeOptions;
        ClickListener clickListener = loadParams.clickListener;
        // The response's lock is held while pendingLoad is read and the DeferredTask is attached,
        // so the check and the registration happen together. With no pending load nothing is
        // scheduled, and the size, options and click listener go unused.
        synchronized (response) {
            ObservableFuture pendingLoad = response.pendingLoad;
            if (pendingLoad != null) {
                DeferredTask deferredTask = new DeferredTask(response, loadSize, sizeOptions, clickListener, false, (byte) 25);
                Executor executor = response.executor;
                pendingLoad.addListener(new ListenerTask(pendingLoad, deferredTask, (byte) 0), executor);
            }
        }
        // viewBinder supplies the click listener, tracker, executor and visibility monitor that
        // the web-view wiring below uses.
        ViewBinder viewBinder = (ViewBinder) viewBinderProvider.get();
        AdWebView webView = nativeAd.getWebView();
        ClickListener binderClickListener = viewBinder.clickListener;
        WebViewTracker tracker = viewBinder.webViewTracker;
        Executor binderExecutor = viewBinder.executor;
        VisibilityMonitor visibilityMonitor = viewBinder.visibilityMonitor;
        // Without a web view, all of this wiring is skipped, but the view configurator after it
        // still runs.
        if (webView != null) {
            visibilityMonitor.attachView(webView.getHostView());
            // Two WebViewEventListener instances, with bytes 0 and 1, and the tracker are
            // registered on the monitor to run on the binder's executor. The tracker also keeps a
            // reference to the web view.
            visibilityMonitor.addListener(new WebViewEventListener(webView, (byte) 0), binderExecutor);
            visibilityMonitor.addListener(new WebViewEventListener(webView, (byte) 1), binderExecutor);
            visibilityMonitor.addListener(tracker, binderExecutor);
            tracker.webView = webView;
            WebViewClientHelper clientHelper = webView.getClientHelper();
            Flag clickFlag = Flags.CUSTOM_CLICK_HANDLING;
            // Only when the custom-click flag is on and a client helper exists is the /click
            // handler replaced with one that reports through binderClickListener. That listener is
            // also installed as the helper's click listener.
            if (((Boolean) flagStore.values.get(clickFlag)).booleanValue() && clientHelper != null) {
                clientHelper.removeHandler("/click");
                ClickReporter clickReporter = clientHelper.clickReporter;
                clientHelper.addHandler("/click", new ClickHandler(clickReporter, binderClickListener, (byte) 0));
                clientHelper.setClickListener(binderClickListener, null, null);
            }
            // The track and untrack messages use the same ActiveViewHandler type with bytes 0 and
            // 1, both bound to viewBinder.
            webView.addMessageHandler("/trackActiveViewUnit", new ActiveViewHandler(viewBinder, (byte) 0));
            webView.addMessageHandler("/untrackActiveViewUnit", new ActiveViewHandler(viewBinder, (byte) 1));
        }
        ((ViewConfigurator) viewConfigurator.get()).configure(context.viewConfig, nativeAd.getViewTarget());
        // The closing timing mark is recorded only after view configuration, and only when the
        // metrics flag is on.
        if (((Boolean) flagStore.values.get(metricsFlag)).booleanValue()) {
            Bundle endTimings = context.metrics.timings;
            TimingRecorder.record(AdServices.INSTANCE, endTimings, "rendering-configure-webview-end");
        }
        // The result comes from resultDelegate, so it is produced by the native renderer installed
        // above and cast to NativeAdResult.
        return (NativeAdResult) resultDelegate.get();
    }
}

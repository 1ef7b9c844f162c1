/*
 * Provider whose get() builds one of many dependency objects, chosen by the id byte given at
 * construction. The component and delegate fields are untyped sources: each id casts them to the
 * module, holder or provider types its branch needs, so an id paired with the wrong arguments
 * fails with ClassCastException only when get() runs. Most branches pull values from these two
 * sources, sometimes adding a shared dispatcher from ExecutorPools, and pass them to a
 * constructor. Ids 25, 27 and 28 build through createSocketClient and id 22 through
 * createBackgroundJob.
 */
package unnamed;

import android.content.Context;

import java.util.Map;
import java.util.Set;
import java.util.concurrent.Executor;
import java.util.concurrent.ScheduledExecutorService;

import javax.inject.Provider;

import org.json.JSONObject;

public final class ServiceProvider2 implements Provider {
    /**
     * Selects the branch in get(); values outside 0 to 28, including negative bytes, take the
     * default branch.
     */
    public final byte id;
    /**
     * First source object; its required type depends on id.
     */
    public final Object component;
    /**
     * Second source; declared as Provider2 but cast to a branch-specific type in most branches.
     */
    public final Provider2 delegate;

    /**
     * Argument order differs from field order: serviceLocator becomes component and envProvider
     * becomes delegate.
     */
    public ServiceProvider2(Object serviceLocator, Provider2 envProvider, byte id) {
        this.id = id;
        this.component = serviceLocator;
        this.delegate = envProvider;
    }

    /**
     * Requires component to be a ClockProvider and delegate a ProviderFactory; both dispatchers
     * are read from ExecutorPools and null-checked before use.
     */
    public final MessageHandler createBackgroundJob() {
        ClientFactory subscriber = ExecutorPools.loaderDispatcher;
        WireReader.checkNotNullReturn(subscriber);
        ClientFactory executor = ExecutorPools.defaultDispatcher;
        WireReader.checkNotNullReturn(executor);
        Context context = (Context) ((ClockProvider) this.component).contextProvider.get();
        WireReader.checkNotNullReturn(executor);
        ContextJob job = new ContextJob(context, executor, (byte) 0);
        // The factory is not called here; it is wrapped through ProviderAdapter and Provider.lazy
        // and handed over as a LazyValue.
        ProviderFactory factory = (ProviderFactory) this.delegate;
        LazyValue protocol = Provider.lazy(new ProviderAdapter(factory));
        return new MessageHandler(subscriber, executor, job, protocol, (byte) 26);
    }

    /**
     * Requires component to be a ContextModule and delegate to also implement Provider yielding a
     * ClientFactory; a new ContextSettings is built from the context on every call.
     */
    public final Storage createSocketClient() {
        Context context = ((ContextModule) this.component).contextSource.getContext();
        ContextSettings realmConfig = new ContextSettings(context);
        ClientFactory executor = (ClientFactory) ((Provider) this.delegate).get();
        return new Storage(realmConfig, executor, (byte) 6);
    }

    /**
     * Reads the three fields into locals once; each case then returns a newly built object, except
     * ids 9, 10 and 12, which can return stored objects.
     */
    @Override
    public final Object get() {
        byte id = this.id;
        Provider2 delegate = this.delegate;
        Object component = this.component;
        switch (id) {
            // Both sources are ContextHolder2 instances whose stored values feed the binding
            // directly.
            case 0: {
                Context context = (Context) ((ContextHolder2) component).value;
                Buildable activityScopedLifecycleDependencies = (Buildable) ((ContextHolder2) delegate).value;
                return new ContextBinding(context, activityScopedLifecycleDependencies);
            }
            case 1: {
                Context context1 = (Context) ((ContextHolder2) component).value;
                ProviderFactory2 factory = (ProviderFactory2) delegate;
                // The delegate must be a ProviderFactory2: its dependency value supplies the
                // callback and its provider the consent updater.
                Callback2 subscriber = (Callback2) factory.dependency.value;
                ConsentUpdater trigger = (ConsentUpdater) factory.provider.get();
                DispatchHolder2 d2 = new DispatchHolder2(subscriber, trigger, (byte) 14);
                return new ContextDispatcher(context1, d2);
            }
            case 2: {
                // Both sources are EmptyMapHolder instances; the two maps go to the holder in
                // component, delegate order.
                Map map1 = (Map) ((EmptyMapHolder) component).get();
                Map map2 = (Map) ((EmptyMapHolder) delegate).get();
                return new MultiRoleHolder2(map1, map2, (byte) 16);
            }
            case 3: {
                RequestConfig remoteConfigReader = ((RequestConfigModule) component).provideConfig();
                SyncedMediaSession preferences = ((ValueSupplier5) delegate).get();
                return new ServiceStopTask(remoteConfigReader, preferences);
            }
            case 4: {
                // Here the delegate supplies the input set and the component does the wrapping.
                Set set = ((UnionSupplier) delegate).get();
                return ((MultiRoleHolder) component).wrapSet(set);
            }
            // Ids 5, 6 and 7 each wrap a signal source in a TimeoutSource run on the delegate's
            // scheduled executor.
            case 5: {
                SignalSource remoteConfigReader1 = ((SignalModule) component).provideSignalSource();
                ScheduledExecutorService executor = (ScheduledExecutorService) ((Provider) delegate).get();
                FlagValue val = ConfigKeys.primarySignalTimeout;
                // The store value for the flag must be an Integer, because it is unboxed and then
                // widened to long.
                long l = (long) (Integer) AppConfig2.INSTANCE.store.get(val);
                return new TimeoutSource(remoteConfigReader1, l, executor);
            }
            case 6: {
                AccountStore accountStore = ((AccountModule) component).accountSource.getAccountStore();
                // Unlike ids 5 and 7, this branch builds its own AccountSignalSource around the
                // module's account store.
                AccountSignalSource delegate1 = new AccountSignalSource(accountStore, (byte) 2);
                ScheduledExecutorService task = (ScheduledExecutorService) ((Provider) delegate).get();
                FlagValue which = ConfigKeys.accountSignalTimeout;
                long timeoutMs = (long) (Integer) AppConfig2.INSTANCE.store.get(which);
                return new TimeoutSource(delegate1, timeoutMs, task);
            }
            case 7: {
                SignalSource signalSource = ((InfoModule) component).provideSignalSource();
                ScheduledExecutorService dispatcher = (ScheduledExecutorService) ((Provider) delegate).get();
                FlagValue which = ConfigKeys.infoSignalTimeout;
                long timeoutMs = (long) (Integer) AppConfig2.INSTANCE.store.get(which);
                return new TimeoutSource(signalSource, timeoutMs, dispatcher);
            }
            case 8: {
                // The bridge comes from the component's bridgeHolder, and the Executor it runs on
                // from the delegate.
                AdWebViewBridge bridgeFactory = (AdWebViewBridge) ((ValueSupplier2) component).bridgeHolder.bridge;
                Executor bridge = (Executor) ((Provider) delegate).get();
                return new BridgeExecutor(bridgeFactory, bridge);
            }
            case 9: {
                // The name is fetched from the delegate on every call; a cachedRequest already on
                // the module takes precedence over a request built from it, and this branch never
                // writes cachedRequest.
                String name = (String) ((Provider) delegate).get();
                NamedRequest request = (NamedRequest) ((AdRequestModule) component).cachedRequest;
                if (request == null) {
                    request = new NamedRequest(name);
                }

                return request;
            }
            case 10: {
                ((ContextHolder3) delegate).getContext();
                // Returns the module's stored context after the null check.
                Context context = ((AdRequestModule) component).context;
                WireReader.checkNotNullReturn(context);
                return context;
            }
            case 11: {
                // Roles are swapped relative to id 3: the component supplies the set and the
                // delegate is the RequestConfigModule.
                Set set = ((UnionSupplier) component).get();
                return new ConfigSetHolder(set, ((RequestConfigModule) delegate).provideConfig());
            }
            case 12: {
                Set set = ((UnionSupplier) delegate).get();
                SetModule module = (SetModule) component;
                // The first call builds the SetHolder and stores it on the module, so later calls
                // sharing that module get the same holder; the set is still fetched from the
                // delegate each time.
                SetHolder cached = module.cachedSetHolder;
                SetHolder holder = cached;
                if (cached == null) {
                    holder = new SetHolder(set);
                    module.cachedSetHolder = holder;
                }

                return holder;
            }
            case 13: {
                RequestConfig config = ((RequestConfigModule) component).provideConfig();
                // The JSON comes from the delegate's source holder and is null-checked before
                // being paired with the config.
                JSONObject json = (JSONObject) ((LazyValueSupplier2) delegate).source.value;
                WireReader.checkNotNullReturn(json);
                return new ConfigJsonPair(config, json);
            }
            case 14: {
                ChatInfo chatInfo = ((ChatModule) component).chatSource.getChatInfo();
                // The chat info is wrapped in a task that is paired with the delegate's executor.
                ChatInfoTask chatInfoTask = new ChatInfoTask(chatInfo);
                Executor executor = (Executor) ((Provider) delegate).get();
                return new ExecutorTask2(chatInfoTask, executor);
            }
            case 15: {
                SubscribeSource subscribe = (SubscribeSource) ((Provider2) component).create();
                Callback2 callback = (Callback2) ((Provider) delegate).get();
                // The callback executor is always the default dispatcher, not one taken from the
                // sources.
                ClientFactory callbackExecutor = ExecutorPools.defaultDispatcher;
                WireReader.checkNotNullReturn(callbackExecutor);
                return new SubscribeTask(subscribe, callback, callbackExecutor);
            }
            case 16: {
                ClientFactory executor1 = ExecutorPools.defaultDispatcher;
                WireReader.checkNotNullReturn(executor1);
                // The logger parser comes from the component, while the analytics parser comes
                // from the delegate's parserProvider and is wrapped with the dispatcher in a
                // LazyExtractor.
                MuteReasonParser loggerProvider = ((ParserProvider) component).get();
                MuteReasonParser analyticsProvider = ((ParserProvider) ((ChatInfoModule) delegate).parserProvider).get();
                LazyExtractor reporterProvider = new LazyExtractor(executor1, analyticsProvider);
                return new ProfileBuilder(executor1, loggerProvider, reporterProvider, false, (byte) 11);
            }
            case 17: {
                AdViewHolder adContext = (AdViewHolder) ((SwitchSupplier) component).get();
                ChatInfo contactInfo = ((ChatInfoModule) delegate).provideChatInfo();
                // The binder is created with a fixed interface descriptor string, then filled from
                // the chat info and ad holder with destroyed and attached both false.
                InstreamAdBinder wrapper = new InstreamAdBinder("com.google.android.gms.ads.internal.instream.client.IInstreamAd");
                wrapper.content = contactInfo.getContent();
                wrapper.media = contactInfo.getMedia();
                wrapper.adHolder = adContext;
                wrapper.destroyed = false;
                wrapper.attached = false;
                // The chat info's ad listener, when present, is told about the wrapper only after
                // every field has been set.
                if (contactInfo.getAdListener() != null) {
                    contactInfo.getAdListener().onAdBound(wrapper);
                }

                return wrapper;
            }
            case 18: {
                Context context2 = ((ContextModule) component).contextSource.getContext();
                // The collector is obtained through TypedHolder.getInstance for the module's
                // context.
                TypedHolder collectorProvider = TypedHolder.getInstance(context2);
                ConfigStorage remoteServiceProvider = (ConfigStorage) ((Provider) delegate).get();
                return new ConfigCollector(collectorProvider, remoteServiceProvider);
            }
            case 19: {
                PostBackend postBackend = (PostBackend) ((Provider) component).get();
                Map defaultPayload2 = (Map) ((EmptyMapHolder) delegate).get();
                return new RoutedHandler(postBackend, defaultPayload2);
            }
            case 20: {
                PostSource postBackend1 = (PostSource) ((Provider2) component).create();
                // This branch calls get() on the delegate as a Provider2, with no cast.
                SdkConfig defaultPayload1 = (SdkConfig) delegate.get();
                return new PostHandler(postBackend1, defaultPayload1);
            }
            case 21: {
                NetworkScheduler networkScheduler = (NetworkScheduler) ((ContextHolder2) component).value;
                // The binder comes from the delegate's binderHolder and is wrapped in a
                // BinderPayload before being scheduled with the component's NetworkScheduler.
                RemoteServiceBinder protocol = (RemoteServiceBinder) ((BinderModule) delegate).binderHolder.value;
                BinderPayload defaultPayload = new BinderPayload(protocol, (byte) 8);
                return new ScheduledBinder(networkScheduler, defaultPayload);
            }
            case 22:
                return this.createBackgroundJob();
            case 23: {
                Map values = (Map) ((LinkedMapProvider) component).value;
                ClientFactory subscriber = ExecutorPools.defaultDispatcher;
                WireReader.checkNotNullReturn(subscriber);
                // The delegate's set is wrapped in a ReactiveSetView, then handed to the
                // dispatcher together with the component's map.
                Set defaultPayload5 = ((SetSupplierModule) delegate).setSupplier.get();
                ReactiveSetView defaultPayload = new ReactiveSetView(defaultPayload5);
                return new MapDispatcher(values, subscriber, defaultPayload);
            }
            case 24: {
                ClientFactory subscriber1 = ExecutorPools.defaultDispatcher;
                WireReader.checkNotNullReturn(subscriber1);
                RemoteUrlFetchTask eventStorage = ((ContextModule) component).provideUrlFetchTask();
                ProviderFactory mainHandler = (ProviderFactory) delegate;
                // As in createBackgroundJob, the delegate factory is passed on as a LazyValue
                // rather than called here.
                LazyValue defaultPayload2 = Provider.lazy(new ProviderAdapter(mainHandler));
                return new UrlFetchHandler(subscriber1, eventStorage, defaultPayload2, (byte) 15);
            }
            case 25:
                // The component and delegate must suit createSocketClient.
                return this.createSocketClient();
            case 26: {
                KeyValueHandler initPayload2 = ((ProviderFactory) component).buildHandler();
                Buildable resolver = ((ServiceFactory3) delegate).resolve();
                return new HandlerBinding(initPayload2, resolver);
            }
            case 27: {
                // Here the component is another ServiceProvider2, and createSocketClient runs
                // against that instance's own fields.
                Storage initPayload1 = ((ServiceProvider2) component).createSocketClient();
                Buildable initPayload = ((ServiceFactory3) delegate).resolve();
                return new StorageBinding(initPayload1, initPayload);
            }
            case 28:
                // Inlines id 27 one level down: the delegate must be a ServiceProvider2 whose
                // component is a ServiceProvider2 able to build a socket client and whose delegate
                // is a ServiceFactory3; the component here must provide PlaybackCounters.
                return new RoutedHandler(
                        (PlaybackCounters) ((Provider) component).get(),
                        new StorageBinding(((ServiceProvider2) ((ServiceProvider2) delegate).component).createSocketClient(),
                                ((ServiceFactory3) ((ServiceProvider2) delegate).delegate).resolve())
                );
            // Any other id, including negative ones, builds a DelayedTaskFactory from the default
            // dispatcher, the component's required account store and the delegate's media session.
            default: {
                ClientFactory subscriber2 = ExecutorPools.defaultDispatcher;
                WireReader.checkNotNullReturn(subscriber2);
                AccountStore messenger = ((ValueSupplier7) component).getRequiredValue();
                SyncedMediaSession clientFactory = ((ValueSupplier5) delegate).get();
                return new DelayedTaskFactory(subscriber2, messenger, clientFactory);
            }
        }
    }
}

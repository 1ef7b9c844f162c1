/*
 * A javax.inject Provider whose get builds one of six component types, chosen by the kind byte
 * that each constructor stores. The constructors only fill eight dependency slots, each with a
 * different mix of declared types. Later, get or the matching build method casts every slot back
 * to the type that kind expects, so a slot holding another type fails with ClassCastException at
 * get time, not at construction. Every call to get calls the dependency providers again and
 * constructs a new object, and kinds 0 and 4 also read the static ExecutorPools.defaultDispatcher.
 */
package unnamed;

import android.content.Context;

import java.util.concurrent.Executor;
import java.util.concurrent.ScheduledExecutorService;

import javax.inject.Provider;

public final class ComponentFactory implements Provider {
    /**
     * Set to 0, 1, 4 or 5 by the typed constructors. Only the byte-taking constructor can select
     * 2, 3 or any other value, and every value outside 0 to 4 falls into the default branch of
     * get.
     */
    public final byte kind;
    /**
     * Slot names give positions, not meaning: the same slot holds a different dependency type for
     * each kind, so read the cast in get for the kind in question.
     */
    public final Provider2 thirdDependency;
    public final Provider2 fourthDependency;
    public final Provider2 fifthDependency;
    public final Provider2 sixthDependency;
    public final Provider2 seventhDependency;
    public final Provider2 eighthDependency;
    public final Provider firstDependency;
    public final Provider secondDependency;

    /**
     * Kind 0: the parameter order differs from the field order, but each argument is stored in its
     * like-named field, which is what buildBannerAdHelper reads.
     */
    public ComponentFactory(ServiceFactory3 thirdDependency, ValueSupplier7 fourthDependency,
                            Provider2 fifthDependency, ChatInfoProvider sixthDependency,
                            Provider seventhDependency, Provider eighthDependency,
                            Provider firstDependency, Provider secondDependency) {
        this.kind = 0;
        this.thirdDependency = thirdDependency;
        this.fourthDependency = fourthDependency;
        this.fifthDependency = fifthDependency;
        this.sixthDependency = sixthDependency;
        this.seventhDependency = seventhDependency;
        this.eighthDependency = eighthDependency;
        this.firstDependency = firstDependency;
        this.secondDependency = secondDependency;
    }

    /**
     * Takes the kind as its last argument and is the only way to reach kinds 2 and 3. The caller
     * must match get's unchecked casts, for example AdOptionsModule in the sixth and seventh slots
     * for kind 2, or ContextHolder3, SettingsProvider and TagSource in the fourth, fifth and
     * eighth slots for kind 3.
     */
    public ComponentFactory(Provider firstDependency, Provider secondDependency,
                            Provider thirdDependency, Provider2 fourthDependency,
                            Provider2 fifthDependency, Provider2 sixthDependency,
                            Provider2 seventhDependency, Provider2 eighthDependency, byte kind) {
        this.kind = kind;
        this.firstDependency = firstDependency;
        this.secondDependency = secondDependency;
        this.thirdDependency = thirdDependency;
        this.fourthDependency = fourthDependency;
        this.fifthDependency = fifthDependency;
        this.sixthDependency = sixthDependency;
        this.seventhDependency = seventhDependency;
        this.eighthDependency = eighthDependency;
    }

    /**
     * Kind 1: every slot except the fourth is a plain Provider, and get calls get() on each of
     * them.
     */
    public ComponentFactory(ValueSupplier7 fourthDependency, Provider firstDependency,
                            Provider secondDependency, Provider thirdDependency,
                            Provider fifthDependency, Provider sixthDependency,
                            Provider seventhDependency, Provider eighthDependency) {
        this.kind = 1;
        this.fourthDependency = fourthDependency;
        this.firstDependency = firstDependency;
        this.secondDependency = secondDependency;
        this.thirdDependency = thirdDependency;
        this.fifthDependency = fifthDependency;
        this.sixthDependency = sixthDependency;
        this.seventhDependency = seventhDependency;
        this.eighthDependency = eighthDependency;
    }

    /**
     * Kind 4: the third slot is a ContextHolder2 whose holder field buildServiceComponent reads
     * directly as the SdkConfig, not through a get call.
     */
    public ComponentFactory(ContextHolder2 thirdDependency, ContextHolder3 sixthDependency,
                            SettingsProvider seventhDependency, ValueSupplier7 fourthDependency,
                            Provider2 fifthDependency, Provider firstDependency,
                            Provider secondDependency, Provider eighthDependency) {
        this.kind = 4;
        this.thirdDependency = thirdDependency;
        this.sixthDependency = sixthDependency;
        this.seventhDependency = seventhDependency;
        this.fourthDependency = fourthDependency;
        this.fifthDependency = fifthDependency;
        this.firstDependency = firstDependency;
        this.secondDependency = secondDependency;
        this.eighthDependency = eighthDependency;
    }

    /**
     * Kind 5, built in the default branch: both ContextHolder2 slots are read through their holder
     * field, the third as a String name and the fourth as a Context.
     */
    public ComponentFactory(ContextHolder2 thirdDependency, Provider firstDependency,
                            ContextHolder2 fourthDependency, Provider secondDependency,
                            Provider fifthDependency, SettingsProvider sixthDependency,
                            Provider seventhDependency, Provider eighthDependency) {
        this.kind = 5;
        this.thirdDependency = thirdDependency;
        this.firstDependency = firstDependency;
        this.fourthDependency = fourthDependency;
        this.secondDependency = secondDependency;
        this.fifthDependency = fifthDependency;
        this.sixthDependency = sixthDependency;
        this.seventhDependency = seventhDependency;
        this.eighthDependency = eighthDependency;
    }

    /**
     * Resolves the nine arguments in the order BannerAdHelper takes them; the dispatcher is the
     * static default pool, passed through WireReader.checkNotNullReturn before use.
     */
    public BannerAdHelper buildBannerAdHelper() {
        Buildable buildable = ((ServiceFactory3) thirdDependency).resolve();
        AccountStore accountState = ((ValueSupplier7) fourthDependency).getRequiredValue();
        ConfigSource configSource = (ConfigSource) fifthDependency.get();
        ChatInfo chatInfo = ((ChatInfoProvider) sixthDependency).getChatInfo();
        TimerSource timerSource = (TimerSource) ((Provider) seventhDependency).get();
        ThreadSource threadSource = (ThreadSource) ((Provider) eighthDependency).get();
        Executor executor = (Executor) firstDependency.get();
        ClientFactory dispatcher = ExecutorPools.defaultDispatcher;
        WireReader.checkNotNullReturn(dispatcher);
        ResultHolder resultHolder = (ResultHolder) secondDependency.get();
        return new BannerAdHelper(buildable, accountState, configSource, chatInfo, timerSource,
                threadSource, executor, dispatcher, resultHolder);
    }

    /**
     * Builds a ServiceComponent from the kind 4 slots plus two values made here: the static
     * default dispatcher and a new Options object on every call.
     */
    public ServiceComponent buildServiceComponent() {
        SdkConfig config = (SdkConfig) ((ContextHolder2) thirdDependency).holder;
        Context appContext = ((ContextHolder3) sixthDependency).getContext();
        SdkVersionInfo versionInfo = ((SettingsProvider) seventhDependency).getSettings();
        AccountStore accountState = ((ValueSupplier7) fourthDependency).getRequiredValue();
        ClientFactory dispatcher = ExecutorPools.defaultDispatcher;
        WireReader.checkNotNullReturn(dispatcher);
        String mediaIdentifier = (String) fifthDependency.get();
        TimeSource timeSource = (TimeSource) firstDependency.get();
        PayloadCodec payloadCodec = (PayloadCodec) secondDependency.get();
        Options options = new Options((byte) 8);
        ScheduledExecutorService executorService = (ScheduledExecutorService) ((Provider) eighthDependency).get();
        return new ServiceComponent(config, appContext, versionInfo, accountState, dispatcher,
                mediaIdentifier, timeSource, payloadCodec, options, executorService);
    }

    @Override
    public Object get() {
        // Kinds 0 and 4 delegate to their build methods. The other cases build inline, each
        // reading its slots in the order its target's constructor takes them.
        switch (kind) {
            case 0:
                return buildBannerAdHelper();
            case 1: {
                AccountStore accountState = ((ValueSupplier7) fourthDependency).getRequiredValue();
                Executor executor = (Executor) firstDependency.get();
                StorageBackend storage = (StorageBackend) secondDependency.get();
                Context context = (Context) ((Provider) thirdDependency).get();
                ReportFactory reportFactory = (ReportFactory) ((Provider) fifthDependency).get();
                ClickInfo clickInfo = (ClickInfo) ((Provider) sixthDependency).get();
                LongPrefStore priorityStore = (LongPrefStore) ((Provider) seventhDependency).get();
                BuildEnvProvider buildEnvProvider = (BuildEnvProvider) ((Provider) eighthDependency).get();
                return new LoaderComponent(accountState, executor, storage, context, reportFactory,
                        clickInfo, priorityStore, buildEnvProvider);
            }
            case 2: {
                TaskRunner taskRunner = (TaskRunner) firstDependency.get();
                PrefetchConfig prefetchConfig = (PrefetchConfig) secondDependency.get();
                AppMetricsClient metricsClient = (AppMetricsClient) ((Provider) thirdDependency).get();
                AdRequestParamsHolder paramsHolder = (AdRequestParamsHolder) ((Provider) fourthDependency).get();
                AdConfigHolder configHolder = (AdConfigHolder) ((Provider) fifthDependency).get();
                AdOptionsConfigurator configurator = ((AdOptionsModule) sixthDependency).getConfigurator();
                AdParamsValidatorFactory validatorFactory = ((AdOptionsModule) seventhDependency).delegate.getValidatorFactory();
                AdValidatorValidator validator = (AdValidatorValidator) ((Provider) eighthDependency).get();
                return new ViewComponent(taskRunner, prefetchConfig, metricsClient, paramsHolder,
                        configHolder, configurator, validatorFactory, validator);
            }
            case 3: {
                RequestSource requestSource = (RequestSource) firstDependency.get();
                ResponseSource responseSource = (ResponseSource) secondDependency.get();
                CacheSource cacheSource = (CacheSource) ((Provider) thirdDependency).get();
                Context context = ((ContextHolder3) fourthDependency).getContext();
                SdkVersionInfo versionInfo = ((SettingsProvider) fifthDependency).getSettings();
                ConfigSnapshot configSnapshot = (ConfigSnapshot) ((Provider) sixthDependency).get();
                StateSource stateSource = (StateSource) ((Provider) seventhDependency).get();
                // Two separate listener instances are made per call, so no listener is shared
                // between built ManagerComponents or between the two parameters.
                PrefChangeListener firstListener = new PrefChangeListener();
                PrefChangeListener secondListener = new PrefChangeListener();
                String tag = ((TagSource) eighthDependency).resolve();
                return new ManagerComponent(requestSource, responseSource, cacheSource, context,
                        versionInfo, configSnapshot, stateSource, firstListener, secondListener, tag);
            }
            case 4:
                return buildServiceComponent();
            // Reached for kind 5 and for any kind outside 0 to 4, so an unexpected kind from the
            // byte-taking constructor also builds an HttpMethodProxy from whatever its slots hold.
            default: {
                String name = (String) ((ContextHolder2) thirdDependency).holder;
                HostSource hostSource = (HostSource) firstDependency.get();
                Context context = (Context) ((ContextHolder2) fourthDependency).holder;
                RouterSource routerSource = (RouterSource) secondDependency.get();
                ParamPairSource pairSource = (ParamPairSource) ((Provider) fifthDependency).get();
                SdkVersionInfo versionInfo = ((SettingsProvider) sixthDependency).getSettings();
                ContextFactory contextFactory = (ContextFactory) ((Provider) seventhDependency).get();
                ReportFactory reportFactory = (ReportFactory) ((Provider) eighthDependency).get();
                return new HttpMethodProxy(name, hostSource, context, routerSource, pairSource,
                        versionInfo, contextFactory, reportFactory);
            }
        }
    }
}

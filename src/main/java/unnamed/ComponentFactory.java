package unnamed;

import android.content.Context;

import java.util.concurrent.Executor;
import java.util.concurrent.ScheduledExecutorService;

public final class ComponentFactory implements Provider5 {
    public final byte kind;
    public final Provider2 thirdDependency;
    public final Provider2 fourthDependency;
    public final Provider2 fifthDependency;
    public final Provider2 sixthDependency;
    public final Provider2 seventhDependency;
    public final Provider2 eighthDependency;
    public final Provider4 firstDependency;
    public final Provider4 secondDependency;

    public ComponentFactory(ServiceFactory3 thirdDependency, ValueSupplier7 fourthDependency,
                            Provider2 fifthDependency, ChatInfoProvider sixthDependency,
                            Provider5 seventhDependency, Provider5 eighthDependency,
                            Provider4 firstDependency, Provider4 secondDependency) {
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

    public ComponentFactory(Provider4 firstDependency, Provider4 secondDependency,
                            Provider4 thirdDependency, Provider2 fourthDependency,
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

    public ComponentFactory(ValueSupplier7 fourthDependency, Provider4 firstDependency,
                            Provider4 secondDependency, Provider4 thirdDependency,
                            Provider4 fifthDependency, Provider4 sixthDependency,
                            Provider4 seventhDependency, Provider4 eighthDependency) {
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

    public ComponentFactory(ContextHolder2 thirdDependency, ContextHolder3 sixthDependency,
                            SettingsProvider seventhDependency, ValueSupplier7 fourthDependency,
                            Provider2 fifthDependency, Provider4 firstDependency,
                            Provider4 secondDependency, Provider4 eighthDependency) {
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

    public ComponentFactory(ContextHolder2 thirdDependency, Provider4 firstDependency,
                            ContextHolder2 fourthDependency, Provider4 secondDependency,
                            Provider4 fifthDependency, SettingsProvider sixthDependency,
                            Provider4 seventhDependency, Provider4 eighthDependency) {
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

    public BannerAdHelper buildBannerAdHelper() {
        Buildable buildable = ((ServiceFactory3) thirdDependency).resolve();
        AccountStore accountState = ((ValueSupplier7) fourthDependency).getRequiredValue();
        ConfigSource configSource = (ConfigSource) fifthDependency.get();
        ChatInfo chatInfo = ((ChatInfoProvider) sixthDependency).getChatInfo();
        TimerSource timerSource = (TimerSource) ((Provider5) seventhDependency).get();
        ThreadSource threadSource = (ThreadSource) ((Provider5) eighthDependency).get();
        Executor executor = (Executor) firstDependency.get();
        ClientFactory dispatcher = ExecutorPools.defaultDispatcher;
        WireReader.checkNotNullReturn(dispatcher);
        ResultHolder resultHolder = (ResultHolder) secondDependency.get();
        return new BannerAdHelper(buildable, accountState, configSource, chatInfo, timerSource,
                threadSource, executor, dispatcher, resultHolder);
    }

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
        ScheduledExecutorService executorService = (ScheduledExecutorService) ((Provider4) eighthDependency).get();
        return new ServiceComponent(config, appContext, versionInfo, accountState, dispatcher,
                mediaIdentifier, timeSource, payloadCodec, options, executorService);
    }

    @Override
    public Object get() {
        switch (kind) {
            case 0:
                return buildBannerAdHelper();
            case 1: {
                AccountStore accountState = ((ValueSupplier7) fourthDependency).getRequiredValue();
                Executor executor = (Executor) firstDependency.get();
                StorageBackend storage = (StorageBackend) secondDependency.get();
                Context context = (Context) ((Provider4) thirdDependency).get();
                ReportFactory reportFactory = (ReportFactory) ((Provider4) fifthDependency).get();
                ClickInfo clickInfo = (ClickInfo) ((Provider4) sixthDependency).get();
                LongPrefStore priorityStore = (LongPrefStore) ((Provider4) seventhDependency).get();
                BuildEnvProvider buildEnvProvider = (BuildEnvProvider) ((Provider4) eighthDependency).get();
                return new LoaderComponent(accountState, executor, storage, context, reportFactory,
                        clickInfo, priorityStore, buildEnvProvider);
            }
            case 2: {
                TaskRunner taskRunner = (TaskRunner) firstDependency.get();
                PrefetchConfig prefetchConfig = (PrefetchConfig) secondDependency.get();
                AppMetricsClient metricsClient = (AppMetricsClient) ((Provider4) thirdDependency).get();
                AdRequestParamsHolder paramsHolder = (AdRequestParamsHolder) ((Provider4) fourthDependency).get();
                AdConfigHolder configHolder = (AdConfigHolder) ((Provider4) fifthDependency).get();
                AdOptionsConfigurator configurator = ((AdOptionsModule) sixthDependency).getConfigurator();
                AdParamsValidatorFactory validatorFactory = ((AdOptionsModule) seventhDependency).delegate.getValidatorFactory();
                AdValidatorValidator validator = (AdValidatorValidator) ((Provider4) eighthDependency).get();
                return new ViewComponent(taskRunner, prefetchConfig, metricsClient, paramsHolder,
                        configHolder, configurator, validatorFactory, validator);
            }
            case 3: {
                RequestSource requestSource = (RequestSource) firstDependency.get();
                ResponseSource responseSource = (ResponseSource) secondDependency.get();
                CacheSource cacheSource = (CacheSource) ((Provider4) thirdDependency).get();
                Context context = ((ContextHolder3) fourthDependency).getContext();
                SdkVersionInfo versionInfo = ((SettingsProvider) fifthDependency).getSettings();
                ConfigSnapshot configSnapshot = (ConfigSnapshot) ((Provider4) sixthDependency).get();
                StateSource stateSource = (StateSource) ((Provider4) seventhDependency).get();
                PrefChangeListener firstListener = new PrefChangeListener();
                PrefChangeListener secondListener = new PrefChangeListener();
                String tag = ((TagSource) eighthDependency).resolve();
                return new ManagerComponent(requestSource, responseSource, cacheSource, context,
                        versionInfo, configSnapshot, stateSource, firstListener, secondListener, tag);
            }
            case 4:
                return buildServiceComponent();
            default: {
                String name = (String) ((ContextHolder2) thirdDependency).holder;
                HostSource hostSource = (HostSource) firstDependency.get();
                Context context = (Context) ((ContextHolder2) fourthDependency).holder;
                RouterSource routerSource = (RouterSource) secondDependency.get();
                ParamPairSource pairSource = (ParamPairSource) ((Provider4) fifthDependency).get();
                SdkVersionInfo versionInfo = ((SettingsProvider) sixthDependency).getSettings();
                ContextFactory contextFactory = (ContextFactory) ((Provider4) seventhDependency).get();
                ReportFactory reportFactory = (ReportFactory) ((Provider4) eighthDependency).get();
                return new HttpMethodProxy(name, hostSource, context, routerSource, pairSource,
                        versionInfo, contextFactory, reportFactory);
            }
        }
    }
}

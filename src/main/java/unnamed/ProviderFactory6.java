package unnamed;

/**
 * Builds a new ServiceContainer on every create() from fourteen dependencies.
 */
public final class ProviderFactory6 implements Provider5 {

    public final ContextHolder3 contextProvider;
    public final SettingsProvider settingsProvider;
    public final Provider4 adHolderProvider;
    public final Provider4 timingHolderProvider;
    public final Provider4 requestHolderProvider;
    public final Provider4 mobileAdsInitializerProvider;
    public final Provider4 configHolderProvider;
    public final Provider4 screenHolderProvider;
    public final Provider4 signalHolderProvider;
    public final SecondaryHolder secondaryHolder;
    public final Provider4 dataStoreProvider;
    public final LocaleSource localeSource;
    public final Provider4 appServicesProvider;
    public final Provider4 reportFactoryProvider;

    /**
     * Stores the dependencies as given; nothing is resolved until create().
     */
    public ProviderFactory6(ContextHolder3 contextProvider, SettingsProvider settingsProvider, Provider4 adHolderProvider, Provider4 timingHolderProvider, Provider4 requestHolderProvider, Provider4 mobileAdsInitializerProvider, Provider4 configHolderProvider, Provider4 screenHolderProvider, Provider4 signalHolderProvider, SecondaryHolder secondaryHolder, Provider4 dataStoreProvider, LocaleSource localeProvider, Provider4 appServicesProvider, Provider4 reportFactoryProvider) {
        this.contextProvider = contextProvider;
        this.settingsProvider = settingsProvider;
        this.adHolderProvider = adHolderProvider;
        this.timingHolderProvider = timingHolderProvider;
        this.requestHolderProvider = requestHolderProvider;
        this.mobileAdsInitializerProvider = mobileAdsInitializerProvider;
        this.configHolderProvider = configHolderProvider;
        this.screenHolderProvider = screenHolderProvider;
        this.signalHolderProvider = signalHolderProvider;
        this.secondaryHolder = secondaryHolder;
        this.dataStoreProvider = dataStoreProvider;
        this.localeSource = localeProvider;
        this.appServicesProvider = appServicesProvider;
        this.reportFactoryProvider = reportFactoryProvider;
    }

    @Override
    public final Object create() {
        // Argument order must match the ServiceContainer constructor. Every provider's get() runs
        // again per call, the secondary value and locale source are read now, and a provider of
        // the wrong type fails here with ClassCastException.
        return new ServiceContainer(
                contextProvider.getContext(),
                settingsProvider.getSettings(),
                (AdHolder) adHolderProvider.get(),
                (TimingHolder) timingHolderProvider.get(),
                (RequestHolder) requestHolderProvider.get(),
                (MobileAdsInitializer) mobileAdsInitializerProvider.get(),
                (ConfigHolder) configHolderProvider.get(),
                (ScreenHolder) screenHolderProvider.get(),
                (SignalHolder) signalHolderProvider.get(),
                new ValueWrapper(secondaryHolder.secondary.value, false),
                (DataStore) dataStoreProvider.get(),
                AppTranslator.create(localeSource.source.get()),
                (AppServices) appServicesProvider.get(),
                (ReportFactory) reportFactoryProvider.get()
        );
    }
}

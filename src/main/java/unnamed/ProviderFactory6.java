/*
 * Factory that assembles a ServiceContainer on demand. The constructor only stores fourteen
 * sources; get() then pulls one value from each and passes them to the container in a fixed order.
 */
package unnamed;

import javax.inject.Provider;

/**
 * Builds a new ServiceContainer on every get() from fourteen dependencies.
 */
public final class ProviderFactory6 implements Provider {

    /**
     * Read through getContext() on each get(), not through Provider.get().
     */
    public final ContextHolder3 contextProvider;
    public final SettingsProvider settingsProvider;
    public final Provider adHolderProvider;
    public final Provider timingHolderProvider;
    public final Provider requestHolderProvider;
    public final Provider mobileAdsInitializerProvider;
    public final Provider configHolderProvider;
    public final Provider screenHolderProvider;
    public final Provider signalHolderProvider;
    /**
     * Only its secondary.value is used, read afresh on each get() and wrapped in a ValueWrapper
     * with false.
     */
    public final SecondaryHolder secondaryHolder;
    public final Provider dataStoreProvider;
    /**
     * Stored from the constructor parameter localeProvider. Its source is read on each get() and
     * turned into a translator by AppTranslator.create.
     */
    public final LocaleSource localeSource;
    public final Provider appServicesProvider;
    public final Provider reportFactoryProvider;

    /**
     * Stores the dependencies as given; nothing is resolved until get().
     */
    public ProviderFactory6(ContextHolder3 contextProvider, SettingsProvider settingsProvider, Provider adHolderProvider, Provider timingHolderProvider, Provider requestHolderProvider, Provider mobileAdsInitializerProvider, Provider configHolderProvider, Provider screenHolderProvider, Provider signalHolderProvider, SecondaryHolder secondaryHolder, Provider dataStoreProvider, LocaleSource localeProvider, Provider appServicesProvider, Provider reportFactoryProvider) {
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
    public final Object get() {
        // The arguments must stay in the order of the ServiceContainer constructor. Each Provider
        // result is cast here, so a provider that returns the wrong type fails with
        // ClassCastException on get(), not at construction.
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

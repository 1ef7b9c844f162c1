/*
 * Dependency-injection provider that builds one of seven kinds of object from three injected
 * providers, with the branch chosen by the kind byte fixed at construction. Each call to get pulls
 * fresh values from the three providers, casts them to the types that branch expects and
 * constructs the result. The providers must therefore be wired in the order the chosen kind
 * assumes. Several branches also fetch the shared default dispatcher and require it to be
 * non-null.
 */
package unnamed;

import java.util.List;
import java.util.concurrent.ScheduledExecutorService;

import javax.inject.Provider;

public final class ConfigFactory implements Provider {
    /**
     * Selects the branch in get; any value other than 0 to 5 falls to the CompositeSource branch.
     */
    public final byte kind;
    public final Provider firstProvider;
    public final Provider secondProvider;
    public final Provider thirdProvider;

    public ConfigFactory(Provider firstProvider, Provider secondProvider, Provider thirdProvider, byte kind) {
        this.kind = kind;
        this.firstProvider = firstProvider;
        this.secondProvider = secondProvider;
        this.thirdProvider = thirdProvider;
    }

    @Override
    public final Object get() {
        byte b = this.kind;
        Provider third = this.thirdProvider;
        Provider second = this.secondProvider;
        Provider first = this.firstProvider;
        switch (b) {
            case 0: {
                RenderSignalCallback renderSignalCallback = (RenderSignalCallback) first.get();
                SignalPayload signalPayload = (SignalPayload) second.get();
                ClientFactory clientFactory = ExecutorPools.defaultDispatcher;
                NullChecks.checkNotNull(clientFactory);
                // The third provider's integer picks the payload: exactly 2 selects the
                // SignalPayload, and anything else (for example 1) selects the render callback.
                // Both the first and second providers are queried either way.
                Object payload = ((Integer) third.get()).intValue() == 2 ? signalPayload : renderSignalCallback;
                return new ExecutorTask2(payload, clientFactory);
            }
            case 1:
                return new SignalPayload((RequestParams) first.get(), ((Integer) second.get()).intValue(), (String) third.get());
            case 2:
                return new PayloadBridge((PayloadCodec) first.get(), (PactEventSink) second.get(), ((Integer) third.get()).intValue());
            case 3:
                return new ProfileBuilder((ProfileSource) first.get(), (ConfigStorage) second.get(), (ReportFactory) third.get(), false, (byte) 14);
            case 4:
                // Kind 4 delegates to buildPipeline, which reads the three providers from the
                // fields rather than the locals.
                return buildPipeline();
            case 5: {
                ClientFactory clientFactory = ExecutorPools.defaultDispatcher;
                NullChecks.checkNotNull(clientFactory);
                // The fallback key format is built before the providers are read, so it is created
                // even when the cached source is chosen.
                VariantKeyFormat variantKeyFormat = new VariantKeyFormat(clientFactory, (byte) 2);
                ExpiringCache expiringCache = (ExpiringCache) first.get();
                List list = (List) second.get();
                ScheduledExecutorService service = (ScheduledExecutorService) third.get();
                // Only a list containing the string "24" makes the ExpiringCache the timeout
                // source; otherwise the variant key format is used. In both cases the timeout
                // value comes from the SAMPLE_FLAG config entry.
                return list.contains("24") ? new TimeoutSource(expiringCache, ((Integer) AppConfig2.INSTANCE.store.get(ConfigKeys.SAMPLE_FLAG)).intValue(), service) : new TimeoutSource(variantKeyFormat, ((Integer) AppConfig2.INSTANCE.store.get(ConfigKeys.SAMPLE_FLAG)).intValue(), service);
            }
            default:
                return new CompositeSource((SourceA) first.get(), (SourceB) second.get(), (NameValuePair) third.get());
        }
    }

    /**
     * Assembles the kind 4 result, fetching the default dispatcher first so that a null dispatcher
     * fails before any provider is queried.
     */
    public final PipelineBuilder buildPipeline() {
        ClientFactory clientFactory = ExecutorPools.defaultDispatcher;
        NullChecks.checkNotNull(clientFactory);
        SettingsStore settingsStore = (SettingsStore) firstProvider.get();
        MobileAdsInitializer mobileAdsInitializer = (MobileAdsInitializer) secondProvider.get();
        GuardedHolder guardedHolder = (GuardedHolder) thirdProvider.get();
        return new PipelineBuilder(clientFactory, settingsStore, mobileAdsInitializer, guardedHolder, (byte) 2);
    }
}

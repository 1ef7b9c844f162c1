/*
 * Builds ad request tasks from one shared set of dependencies: the context, the config holding the
 * version's minor field, the scheduler, the app executor, a ClientApi created with the factory,
 * and a signal collector. newAdRequest turns the key's kind into an ad format and picks a task
 * mode byte from it. Formats it does not handle give null, so callers must check the result. Each
 * task gets backoff settings read fresh from the app config.
 */
package unnamed;

import android.content.Context;

import com.google.android.gms.ads.internal.ClientApi;

import java.util.concurrent.ScheduledExecutorService;

public final class AdRequestFactory2 {
    public final Context context;
    public final SdkVersionInfo adConfig;
    public final Callback2 appExecutor;
    public final ClientApi clientApi;
    /**
     * Not final and not set by the constructor, so it stays null until assigned; each task
     * receives whatever value it holds when newAdRequest runs.
     */
    public RemoteService signalCollector;
    public final ScheduledExecutorService scheduler;

    public AdRequestFactory2(Context context, SdkVersionInfo adConfig, ScheduledExecutorService scheduler, Callback2 appExecutor) {
        this.context = context;
        this.adConfig = adConfig;
        this.scheduler = scheduler;
        clientApi = new ClientApi();
        this.appExecutor = appExecutor;
    }

    public static ExponentialBackoff getTimeoutConfig() {
        // Reads the start and limit on every call, so config changes reach tasks created later;
        // the casts require both stored values to be Long.
        return new ExponentialBackoff(((Long) AppConfig2.INSTANCE.store.get(ConfigKeys.backoffStart)), ((Long) AppConfig2.INSTANCE.store.get(ConfigKeys.backoffLimit)));
    }

    public final AdRequestTask newAdRequest(PaidReactionKey paidReactionKey, AdListener adListener) {
        AdFormat2 adFormat = AdFormat2.of(paidReactionKey.kind);

        if (adFormat == null) {
            return null;
        }

        // Goes by ordinal, so reordering the AdFormat2 constants changes the mapping; ordinals 1,
        // 2 and 5 give modes 1, 2 and 0, and any other ordinal, such as 0, gives null.
        switch (adFormat.ordinal()) {
            case 1:
                return new AdRequestTask(clientApi, context, adConfig.minor, signalCollector, paidReactionKey, adListener, scheduler, getTimeoutConfig(), appExecutor, (byte) 1);
            case 2:
                return new AdRequestTask(clientApi, context, adConfig.minor, signalCollector, paidReactionKey, adListener, scheduler, getTimeoutConfig(), appExecutor, (byte) 2);
            case 5:
                return new AdRequestTask(clientApi, context, adConfig.minor, signalCollector, paidReactionKey, adListener, scheduler, getTimeoutConfig(), appExecutor, (byte) 0);
            default:
                return null;
        }
    }
}

/*
 * Holds analytics configuration, transport and clock and submits events off the caller's thread.
 * submitEvent wraps each event and its int argument in an EventSubmitTask and runs it on a cached
 * thread pool. Each instance gets its own random UUID as sessionId.
 */
package unnamed;

import android.content.Context;

import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class CastAnalyticsClient {
    public static final boolean ENABLED;
    public static final TaggedLogger LOGGER = new TaggedLogger("ClientCastAnalytics", null);
    public Long lastTimestamp;
    public final AnalyticsConfig config;
    public TransformedRequestSender sender;
    /**
     * Threads are created on demand and reused; the unconfigurable wrapper keeps callers from
     * casting back to reconfigure the pool.
     */
    public final ExecutorService executor = Executors.unconfigurableExecutorService(Executors.newCachedThreadPool());
    public byte state = 1;
    public final String sessionId = UUID.randomUUID().toString();
    public final AnalyticsTransport transport;
    public final AnalyticsClock clock;

    static {
        ENABLED = true;
    }

    public CastAnalyticsClient(Context context, ApiClientHolder apiClientHolder, AnalyticsConfig config, AnalyticsTransport transport, AnalyticsClock clock) {
        this.config = config;
        this.transport = transport;
        this.clock = clock;
    }

    public final void submitEvent(AnalyticsEvent event, int i) {
        EventSubmitTask task = new EventSubmitTask(this, event, i);
        this.executor.execute(task);
    }
}

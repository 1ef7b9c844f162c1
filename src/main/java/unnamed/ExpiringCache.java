/*
 * Caches the ExecutableFuture returned by a SizedValue delegate for durationMillis, with its
 * behaviour switched by AppConfig2 flags. With async refresh off, it is a plain expiring cache.
 * With async refresh on, it can schedule a fixed-delay background task once and fills the first
 * entry under a lock. It can also store a fresh value while returning the stale one, and
 * optionally report that event. Entries live in an AtomicReference, and expiry is compared with
 * SystemClock.elapsedRealtime.
 */
package unnamed;

import android.os.SystemClock;

import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

public final class ExpiringCache implements SizedValue {

    /**
     * Holds the current TimedEntry, or null until the first getCodec call fills it.
     */
    public final AtomicReference cached = new AtomicReference<>();
    public final Callback2 clock;
    /**
     * This class only ever sets this to TRUE, the first time periodic refresh is scheduled; after
     * that it marks that a background task exists.
     */
    public final AtomicReference refreshScheduled;
    public final SizedValue delegate;
    public final long durationMillis;

    public final ClientFactory logger;

    public final ReportFactory executor;

    public ExpiringCache(SizedValue delegate, long durationMillis, Callback2 clock, ClientFactory logger, ReportFactory executor) {
        this.clock = clock;
        this.delegate = delegate;
        this.durationMillis = durationMillis;
        this.logger = logger;
        this.executor = executor;
        this.refreshScheduled = new AtomicReference<>(Boolean.FALSE);
    }

    @Override
    public final int getCount() {
        return delegate.getCount();
    }

    @Override
    public final ExecutableFuture getCodec() {
        var asyncRefreshFlag = ConfigKeys.ASYNC_REFRESH_ENABLED;
        boolean cacheEnabled = ((Boolean) AppConfig2.INSTANCE.store.get(asyncRefreshFlag)).booleanValue();
        // Flag off: the entry is reused while its expiry is not yet past; otherwise the delegate
        // is asked again and the entry is overwritten.
        if (!cacheEnabled) {
            TimedEntry prev = (TimedEntry) cached.get();
            if (prev != null && prev.expiresAtMillis >= SystemClock.elapsedRealtime()) {
                return prev.source;
            }
            TimedEntry newEntry = new TimedEntry(delegate.getCodec(), durationMillis, clock);
            cached.set(newEntry);
            return newEntry.source;
        } else {
            var backgroundCb = ConfigKeys.PERIODIC_REFRESH_ENABLED;
            if (((Boolean) AppConfig2.INSTANCE.store.get(backgroundCb)).booleanValue()) {
                // getAndSet lets only the first caller schedule the task. Its initial delay and
                // its period both equal durationMillis.
                if (!((Boolean) refreshScheduled.getAndSet(Boolean.TRUE)).booleanValue()) {
                    var command = new ScheduledTask2(this, (byte) 0);
                    ScheduledThreadPoolExecutor scheduledThreadPoolExecutor = ExecutorPools.scheduleExecutor;
                    long period = durationMillis;
                    scheduledThreadPoolExecutor.scheduleWithFixedDelay(command, period, period, TimeUnit.MILLISECONDS);
                }
            }
            TimedEntry oldEntry;
            // The lock makes concurrent first calls on this path fetch the initial entry once.
            synchronized (this) {
                oldEntry = (TimedEntry) this.cached.get();
                if (oldEntry == null) {
                    SizedValue supplier = this.delegate;
                    ExecutableFuture val = supplier.getCodec();
                    long j = this.durationMillis;
                    Callback2 callback2 = this.clock;
                    TimedEntry newCachedValue = new TimedEntry(val, j, callback2);
                    this.cached.set(newCachedValue);
                    return newCachedValue.source;
                }
            }
            // Once a background task is scheduled, the stored entry is returned even if it has
            // expired; expiry is no longer checked here.
            boolean equals = ((Boolean) refreshScheduled.get()).booleanValue();
            if (equals || oldEntry.expiresAtMillis >= SystemClock.elapsedRealtime()) {
                return oldEntry.source;
            }
            ExecutableFuture oldVal = oldEntry.source;
            // The entry has expired: a fresh value is fetched and stored before deciding which
            // value to return.
            TimedEntry cachedValue = new TimedEntry(delegate.getCodec(), durationMillis, clock);
            cached.set(cachedValue);
            var serveStaleFlag = ConfigKeys.SERVE_STALE_ENABLED;
            var serveStaleValue = (Boolean) AppConfig2.INSTANCE.store.get(serveStaleFlag);
            boolean serveStale = serveStaleValue.booleanValue();
            // Serve-stale returns the previous value to this caller while later callers get the
            // new entry. With durationMillis 60000, a call 61 s after the last fill stores a new
            // entry but still returns the old future.
            if (serveStale) {
                var reportFlag = ConfigKeys.STALE_REPORTING_ENABLED;
                boolean enableMtCacheTelemetry = ((Boolean) AppConfig2.INSTANCE.store.get(reportFlag)).booleanValue();
                if (enableMtCacheTelemetry) {
                    ReportFactory telemetry = executor;
                    var event = telemetry.newEvent();
                    event.putIfNotEmpty("action", "scs");
                    event.putIfNotEmpty("sid", String.valueOf(delegate.getCount()));
                    event.executeTask();
                }
                return oldVal;
            }
            return cachedValue.source;
        }
    }
}

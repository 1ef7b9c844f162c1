/*
 * Runs one of two analytics tasks on the owning service of an AnalyticsScope, chosen by kind. Kind
 * 0 stores durationMillis as the persisted session timeout and logs it. Any other kind resets
 * analytics state and records durationMillis as the last reset time. The reset restarts the
 * engagement timer, clears local data and persisted identifiers, tokens and counters, resets
 * identity through the remote client and posts a reset command. It then asks the remote client for
 * a value.
 */
package unnamed;

import android.os.SystemClock;
import android.text.TextUtils;

import java.util.Objects;
import java.util.concurrent.atomic.AtomicReference;

public final class SessionResetTask implements Runnable {
    public final byte kind;

    /**
     * Holds the session timeout for kind 0 and the reset time stored by all other kinds.
     */
    public final long durationMillis;
    public final AnalyticsScope target;

    public SessionResetTask(AnalyticsScope target, long durationMillis, byte b) {
        this.kind = b;
        // Only kind 1 accepts a null target; other kinds fail in the constructor if it is null.
        switch (b) {
            case 1:
                this.durationMillis = durationMillis;
                this.target = target;
            break;

            default:
            this.durationMillis = durationMillis;
                this.target = (AnalyticsScope) Objects.requireNonNull(target);
        }
    }

    @Override
    public final void run() {
        byte kind = this.kind;
        long durationMillis = this.durationMillis;
        AnalyticsScope target = this.target;
        switch (kind) {
            case 0:
                ServiceHolder2 service = (ServiceHolder2) target.owner;
                PersistedConfig config = service.config;
                // Each component is passed to its require helper before it is used.
                ServiceHolder2.requireConfig(config);
                config.sessionTimeout.set(durationMillis);
                AppLogger logger = service.logger;
                ServiceHolder2.requireLogger(logger);
                logger.debug.logWithValue(durationMillis, "Session timeout duration set");
                return;

            default:
                // The reset must pass the scope's thread and initialization checks before any
                // state is touched.
                target.checkThread();
                target.checkInitialized();
                ServiceHolder2 service2 = (ServiceHolder2) target.owner;
                AppLogger logger2 = service2.logger;
                ServiceHolder2.requireLogger(logger2);
                logger2.debug.log("Resetting analytics data (FE)");
                SessionTracker tracker = service2.tracker;
                ServiceHolder2.requireTracker(tracker);
                tracker.checkThread();
                EngagementTimer timer = tracker.timer;
                ((ScheduledTask) timer.task).cancel();
                ((ServiceHolder2) ((SessionTracker) timer.tracker).owner).clock.getClass();
                // After the pending task is cancelled, both timestamps restart at the current
                // elapsed realtime.
                timer.lastTime = timer.startTime = SystemClock.elapsedRealtime();
                service2.getDataStore().clearData();
                // Computed before the config writes below, and later saved on the scope as
                // wasDisabled.
                boolean changed = !service2.isEnabled();
                PersistedConfig config2 = service2.config;
                ServiceHolder2.requireConfig(config2);
                config2.lastResetTime.set(durationMillis);
                ServiceHolder2 configOwner = (ServiceHolder2) config2.owner;
                PersistedConfig ownerConfig = configOwner.config;
                ServiceHolder2.requireConfig(ownerConfig);
                // The stored identifier is cleared only when the owner's config holds a non-empty
                // one.
                if (!TextUtils.isEmpty(ownerConfig.storedIdentifier.get())) {
                    config2.storedIdentifier.set(null);
                }
                config2.primaryTimestamp.set(0L);
                config2.secondaryTimestamp.set(0L);
                // The enabled state is reapplied only when the settings carry no override.
                if (!configOwner.settings.hasOverride()) {
                    config2.applyEnabledState(changed);
                }
                config2.storedToken.set(null);
                config2.storedCounter.set(0L);
                config2.storedBundle.set(null);
                RemoteServiceClient client = service2.getRemoteClient();
                client.checkThread();
                client.checkInitialized();
                // The event context is created before prepareReset and the identity store reset,
                // and is then carried by the posted ResetCommand.
                ParcelableRecord2 record = client.createEventContext(false);
                client.prepareReset();
                ((ServiceHolder2) client.owner).getIdentityStore().reset();
                client.post(new ResetCommand(client, record, (byte) 0));
                ServiceHolder2.requireTracker(tracker);
                tracker.scheduler.cancel();

                target.wasDisabled = changed;
                // A new AtomicReference receives the value requested from the remote client.
                AtomicReference atomicReference = new AtomicReference();
                RemoteServiceClient client2 = service2.getRemoteClient();
                client2.requestValue(atomicReference);
        }
    }
}

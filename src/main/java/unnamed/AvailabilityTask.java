/*
 * Builds a future for a signal in one of two modes, chosen by which constructor ran: mode 0 keeps
 * a Context and mode 1 keeps a SignalSource. getCodec branches on the stored type. Mode 0 runs an
 * availability check and may start a dispatch into a ResultSink, then transforms, times out and
 * catches on that sink's future. Mode 1 returns an immediate result when it is gated off, and
 * otherwise transforms, times out and catches. Both modes run their callbacks on taskExecutor and
 * schedule their timeouts on scheduler.
 */
package unnamed;

import android.content.Context;

import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public final class AvailabilityTask implements SizedValue {
    /**
     * Set to 0 by the Context constructor and to 1 by the SignalSource constructor. Any other
     * value would take the default branches.
     */
    public final byte type;
    /**
     * Holds a Context when type is 0 and a SignalSource otherwise, and getCodec casts it to match.
     */
    public final Object payload;
    public final boolean enabled;
    public final boolean checkOnly;
    public final ScheduledExecutorService scheduler;
    public final ClientFactory taskExecutor;

    public AvailabilityTask(FlagTypeDispatcher dispatcher, Context context, ScheduledExecutorService scheduler, ClientFactory taskExecutor, int ignoredValue, boolean enabled, boolean checkOnly) {
        this.type = 0;
        this.payload = context;
        this.scheduler = scheduler;
        this.taskExecutor = taskExecutor;
        this.enabled = enabled;
        this.checkOnly = checkOnly;
    }

    public AvailabilityTask(SignalSource builder, boolean enabled, boolean checkOnly, ClientFactory taskExecutor, ScheduledExecutorService scheduler) {
        this.type = 1;
        this.payload = builder;
        this.enabled = enabled;
        this.checkOnly = checkOnly;
        this.taskExecutor = taskExecutor;
        this.scheduler = scheduler;
    }

    @Override
    public final int getCount() {
        switch (type) {
            case 0:
                return 40;
            default:
                return 50;
        }
    }

    @Override
    public final ExecutableFuture getCodec() {
        switch (type) {
            case 0: {
                Context context = (Context) payload;
                ResultSink task = new ResultSink();
                RegistryClient registryClient = ClientRegistry.current.client;
                int availability = PlayServicesChecker.instance.checkAvailability(context, 12451000);
                // Only results 0 and 2 start the dispatch. For any other result this method starts
                // nothing that completes the sink, so the timeout and the fallback settle the
                // returned future.
                if (availability == 0 || availability == 2) {
                    ExecutorPools.shared.execute(new DispatchTask2(context, task, false, (byte) 28));
                }
                TransformedTask transformed = FutureUtils.transform(FluentTask.from(task), new AdIdSignalSupplier(this, (byte) 0), taskExecutor);
                AdFlags timeoutFlag = ConfigKeys.availabilityTimeoutMs;
                // The timeout in milliseconds is read from the config store. Catching Throwable
                // means a timeout or any failure in the transform yields the fallback supplier's
                // value.
                return FutureUtils.catching(
                        (FluentTask) FutureUtils.withTimeout(transformed, (Long) AppConfig2.INSTANCE.store.get(timeoutFlag), TimeUnit.MILLISECONDS, scheduler),
                        Throwable.class, new AdIdSignalSupplier(this, (byte) 1), taskExecutor);
            }
            default: {
                AdFlags gateFlag = ConfigKeys.skipOnCheckOnly;
                // When the gate flag is on and this task is check-only, an immediate result with a
                // null first argument is returned without further work. A disabled task gets the
                // same result.
                if (((Boolean) AppConfig2.INSTANCE.store.get(gateFlag)).booleanValue() && checkOnly) {
                    return FutureUtils.immediateFuture(new SignalResult(null, (byte) 5));
                }
                if (!enabled) {
                    return FutureUtils.immediateFuture(new SignalResult(null, (byte) 5));
                }
                // Only Exception is caught here, unlike Throwable in mode 0, so Errors still
                // propagate. The timeout comes from SignalTimeouts.defaultTimeout.
                return FutureUtils.catching(
                        FutureUtils.withTimeout(FutureUtils.transform(ThreadPools.immediate, new TransformFunction((byte) 16), taskExecutor),
                                ((Long) SignalTimeouts.defaultTimeout.get()).longValue(), TimeUnit.MILLISECONDS, scheduler),
                        Exception.class, new FallbackFunction(this, (byte) 7), taskExecutor);
            }
        }
    }
}

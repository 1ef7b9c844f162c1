/*
 * Provider whose get result depends on the kind byte fixed at construction. Kind 0 gives a new
 * Stopwatch, kind 1 gives the JVM-wide default ProxySelector, and any other kind gives a new
 * single-thread scheduled executor built with SchedulerThreadFactory and wrapped in
 * ScheduledExecutorWrapper. The shared INSTANCE uses kind 2, so it takes the executor branch.
 */
package unnamed;

import java.net.ProxySelector;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

import javax.inject.Provider;

public final class ProxySelectorSupplier
        implements Provider {
    public static final ProxySelectorSupplier INSTANCE = new ProxySelectorSupplier (
            (byte) 2
    );

    public final byte kind;

    public ProxySelectorSupplier (final byte kind) {
        this.kind = kind;
    }

    @Override
    public final Object get() {
        Object supplier;
        // Kinds 0 and 2+ create a new object on every call, so each call to the default branch
        // starts a separate executor.
        switch (kind) {
            case 0: {
                supplier = new Stopwatch (
                            (byte) 3
                );
                break;
            }
            case 1: {
                supplier = ProxySelector.getDefault();
                break;
            }
            default: {
                final Object sDKInitializationLock = SharedComponents.LOCK;
                final ScheduledExecutorService emptyScheduledExecutorService =
                        Executors.newSingleThreadScheduledExecutor (
                                    SchedulerThreadFactory.INSTANCE
                        );

                // Skips wrapping when the executor is already a ScheduledExecutorWrapper, so it is
                // never wrapped twice.
                supplier =
                        emptyScheduledExecutorService instanceof ScheduledExecutorWrapper ?
                        (ScheduledExecutorWrapper) emptyScheduledExecutorService :
                        new ScheduledExecutorWrapper (
                            emptyScheduledExecutorService
                        );

                break;
            }
        }

        return supplier;
    }
}

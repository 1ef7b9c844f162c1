/*
 * Picks the gRPC context storage once, at class load. It uses a no-arg ContextStorageOverride
 * instance when that class exists, and otherwise a NoopContextStorage, logging the fallback at
 * FINE.
 */
package unnamed;

import io.grpc.Context;

import java.util.concurrent.atomic.AtomicReference;
import java.util.logging.Level;

public abstract class ContextStorageHolder {
    public static final Context.Storage STORAGE;

    static {
        // Holds the lookup failure so that it is logged only after STORAGE has been assigned.
        AtomicReference atomicReference = new AtomicReference();
        Context.Storage contextStorage = null;
        // Prefer an override implementation when one is on the classpath.
        try {
            contextStorage = Class.forName("io.grpc.override.ContextStorageOverride").asSubclass(Context.Storage.class).getConstructor(null).newInstance(null);
        } catch (ClassNotFoundException e) {
            atomicReference.set(e);
            contextStorage = new NoopContextStorage();
        } catch (Exception e2) {
            // Any other failure, such as a missing constructor or one that throws, goes to
            // failRuntime instead of falling back.
            TaggedAdapter.failRuntime("Storage override failed to initialize", e2);
        }
        STORAGE = contextStorage;
        Throwable th = (Throwable) atomicReference.get();
        if (th != null) {
            ContextLogs.LOGGER.log(Level.FINE, "Storage override doesn't exist. Using default", th);
        }
    }
}

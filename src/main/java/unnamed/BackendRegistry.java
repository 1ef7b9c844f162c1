/*
 * Caches one Backend per name, built on first request from the factory that the holder looks up by
 * name. Each new backend gets a BackendContext built from the shared Dependencies' context, wall
 * clock and monotonic clock plus the name. Lookup and creation run under the instance lock, so
 * each name's backend is created at most once.
 */
package unnamed;

import android.content.Context;

import com.google.android.datatransport.cct.CctBackendFactory;

import java.util.HashMap;

public final class BackendRegistry {

    public final HashMap backends;

    public final ResourceHolder factories;

    public final Dependencies dependencies;

    public BackendRegistry(Context context, Dependencies dependencies) {
        // The holder keeps the context as primary with an empty secondary slot, and the backend
        // factory is looked up through it.
        ResourceHolder holder = new ResourceHolder();
        holder.secondary = null;
        holder.primary = context;
        this.backends = new HashMap<>();
        this.factories = holder;
        this.dependencies = dependencies;
    }

    public final Backend getBackend(String name) {
        Backend backend;
        synchronized (this) {
            if (!this.backends.containsKey(name)) {
                CctBackendFactory backendFactory = this.factories.getBackendFactory(name);
                // With no factory for the name, null is returned and nothing is cached, so a later
                // call for that name looks it up again.
                if (backendFactory == null) {
                    return null;
                }
                Dependencies deps = this.dependencies;
                Context context = (Context) deps.context;
                TimeSource wallClock = (TimeSource) deps.wallClock;
                TimeSource monotonicClock = (TimeSource) deps.monotonicClock;
                Backend created = backendFactory.create(new BackendContext(context, wallClock, monotonicClock, name));
                this.backends.put(name, created);
                backend = created;
            } else {
                // containsKey decides the branch, so a stored entry is returned as is, even a null
                // that create() returned.
                backend = (Backend) this.backends.get(name);
            }
        }
        return backend;
    }
}

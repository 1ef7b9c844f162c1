/*
 * Holds a property name, origin and parameters, and when run passes them to the host's ad service
 * to clear that conditional user property. The host is given both to GuardedTask and to this
 * task's own field.
 */
package unnamed;

import android.os.Bundle;

/**
 * Clears a conditional user property (by name and origin) through the host's measurement service.
 */
public final class PropertyTask extends GuardedTask {
    public final ServiceHost host;
    public final String name;
    public final String origin;
    public final Bundle params;

    public PropertyTask(ServiceHost host, String name, String origin, Bundle params) {
        super(host, true);
        this.host = host;
        this.name = name;
        this.origin = origin;
        this.params = params;
    }

    @Override
    public final void execute() {
        AdExposureReporter service = host.adService;
        // With no ad service on the host, this throws NullPointerException("null reference")
        // before the clear call is made.
        Preconditions2.checkNotNull(service);
        service.clearConditionalUserProperty(name, origin, params);
    }
}

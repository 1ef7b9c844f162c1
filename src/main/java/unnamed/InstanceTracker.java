/*
 * Each new instance adds itself to a static HashSet that holds it strongly.
 */
package unnamed;

import java.util.HashSet;

public final class InstanceTracker {
    public static final HashSet instances;

    public InstanceTracker() {
        instances.add(this);
    }

    static {
        instances = new HashSet<>();
    }
}

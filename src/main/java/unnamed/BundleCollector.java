/*
 * Merges each logged event's extras into one shared Bundle, then queues an n9e task through N0,
 * both under the instance lock.
 */
package unnamed;

import android.os.Bundle;

import java.util.Set;

public final class BundleCollector extends n37 implements uhg {

    public final Bundle bundle = new Bundle();

    public BundleCollector(Set eventLimits) {
        super(eventLimits);
    }

    @Override
    public final synchronized void onLogEvent(String event, Bundle bundle) {
        this.bundle.putAll(bundle);
        n9e refreshTask = new n9e((byte) 13);
        N0(refreshTask);
    }
}

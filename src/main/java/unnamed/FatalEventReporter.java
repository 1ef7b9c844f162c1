/*
 * A Callable that logs one "fatal" event through the reporter's event logger, stamped with the
 * timestamp given at construction. It always returns null.
 */
package unnamed;

import android.os.Bundle;

import java.util.concurrent.Callable;

public final class FatalEventReporter implements Callable {
    public final ReportingContext reporter;
    public final long timestamp;

    public FatalEventReporter(ReportingContext reporter, long timestamp) {
        this.reporter = reporter;
        this.timestamp = timestamp;
    }

    @Override
    public final Object call() {
        // The bundle is built by bundleWithInt from 1 and "fatal". The stored timestamp is added
        // before the bundle is logged.
        Bundle bundle = ResourceUtils2.bundleWithInt(1, "fatal");
        bundle.putLong("timestamp", this.timestamp);
        this.reporter.eventLogger.logEvent(bundle);
        return null;
    }
}

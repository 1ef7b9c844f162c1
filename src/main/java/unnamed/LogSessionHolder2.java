/*
 * Holds a LogSessionId; loading the class sets DEFAULT_FLAGS to 0 and runs SessionSetup.init once.
 */
package unnamed;

import android.media.metrics.LogSessionId;

public final class LogSessionHolder2 {
    public static final int DEFAULT_FLAGS;
    public final LogSessionId sessionId;

    static {
        DEFAULT_FLAGS = 0;
        SessionSetup.init();
    }

    public LogSessionHolder2(LogSessionId logSessionId) {
        this.sessionId = logSessionId;
    }
}

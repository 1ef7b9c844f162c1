/*
 * Holds a LogSessionId that starts as SessionIdFactory.create() and may be replaced only while it
 * still equals that value; otherwise setSessionId fails its state check.
 */
package unnamed;

import android.media.metrics.LogSessionId;

public final class LogSessionHolder {
    public LogSessionId sessionId;

    public LogSessionHolder() {
        sessionId = SessionIdFactory.create();
    }

    public final void setSessionId(LogSessionId sessionId) {
        Preconditions3.checkState(this.sessionId.equals(SessionIdFactory.create()));
        this.sessionId = sessionId;
    }
}

package unnamed;

import android.media.metrics.LogSessionId;

/** Gives the "no session" metrics id, the value a playback holder keeps until it is given a real one. */
public final class SessionIdFactory {

    public static LogSessionId create() {
        return LogSessionId.LOG_SESSION_ID_NONE;
    }
}

package unnamed;

import android.os.Bundle;

/** Told of a media session's custom events and of its end. */
public interface SessionEventCallback {
    void onEvent(String event, String eventExtraData, Bundle extras);

    void onSessionDestroyed(String sessionDestroyed);
}

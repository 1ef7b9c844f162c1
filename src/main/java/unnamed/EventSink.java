/*
 * Receives typed events with serializable payloads, plus a close notification.
 */
package unnamed;

import java.io.Serializable;

public interface EventSink {

    void onEvent(int type, Serializable data);

    void onClose();
}

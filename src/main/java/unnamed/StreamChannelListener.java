/*
 * Listener told of stream channel lists and of requests to rejoin.
 */
package unnamed;

import java.util.ArrayList;

public interface StreamChannelListener {
    void onRejoinRequested();

    void onStreamChannels(ArrayList channels);
}

/*
 * Mutable holder for a target item, its source message, a closed flag and a retry count.
 */
package unnamed;

import org.telegram.messenger.MessageObject;

public final class TrackHolder2 {
    public Item target;
    public MessageObject source;
    public boolean closed = false;
    public int retryCount = 0;
}

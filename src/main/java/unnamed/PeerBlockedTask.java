/*
 * Applies a peer-blocked update in two steps: a task of kind 0 only reposts a copy of itself with
 * kind 1 to the UI thread, and that copy updates the controller's blocked-peer table. It then
 * passes the update to the UpdateTracker, posts a notification and tells the stories controller
 * about the new block state for the peer.
 */
package unnamed;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.MessageObject;
import org.telegram.messenger.MessagesController;
import org.telegram.messenger.NotificationCenter;
import org.telegram.messenger.support.LongSparseIntArray;
import org.telegram.tgnet.tl.TL_update;

public final class PeerBlockedTask implements Runnable {
    public final byte kind;
    public final TL_update.TL_updatePeerBlocked update;
    public final MessagesController owner;

    public PeerBlockedTask(MessagesController owner, TL_update.TL_updatePeerBlocked update, byte kind) {
        this.kind = kind;
        this.owner = owner;
        this.update = update;
    }
    @Override
    public final void run() {
        int kind = this.kind;
        TL_update.TL_updatePeerBlocked update = this.update;
        MessagesController controller = this.owner;
        switch (kind) {
            case 0:
                AndroidUtilities.runOnUIThread(new PeerBlockedTask(controller, update, (byte)1));
                break;
            default:
                long did = MessageObject.getPeerId(update.peer_id);
                // The blocked flag becomes 1 for blocked and 2 for unblocked; only 1 is stored, so
                // a blocked peer gets an entry and an unblocked one is deleted.
                int newValue = update.blocked ? 1 : 2;
                LongSparseIntArray map = controller.blockedPeers;
                if (newValue == 1) {
                    // An existing entry is left alone, so a repeated block update changes nothing.
                    if (map.indexOfKey(did) < 0) {
                        map.put(did, 1);
                    }
                } else {
                    map.delete(did);
                }

                UpdateTracker.getInstance().onUpdate(null, update);
                NotificationCenter notificationCenter = controller.getNotificationCenter();
                int peerBlockedEvent = NotificationCenter.peerBlockedEvent;
                notificationCenter.postNotification(44);
                // The peer id goes along with the update's blocked_my_stories_from flag.
                controller.getStoriesController().updateBlockedFromStories(did, update.blocked_my_stories_from, false);
        }

    }
}

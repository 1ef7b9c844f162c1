/*
 * Raises one user's rating in the account's top-peer list and adds an entry first if the user is
 * not there. It then re-sorts the list, records the new rating through the account and posts
 * ratingUpdated so listeners can refresh.
 */
package unnamed;

import java.util.Collections;

import org.telegram.messenger.AccountInstance;
import org.telegram.messenger.NotificationCenter;
import org.telegram.tgnet.TLRPC;

public final class RatingUpdater implements Runnable {
   public final AccountInstance owner;
   public final long userId;
   public final double weight;

   public RatingUpdater(AccountInstance owner, long userId, double weight) {
      this.owner = owner;
      this.userId = userId;
      this.weight = weight;
   }

   @Override
   public final void run() {
      AccountInstance owner = this.owner;
      long userId = this.userId;
      TLRPC.TL_topPeer peer = null;

      // The linear search stops at the first entry with a matching user id.
      for (int i = 0; i < owner.topPeers.size(); i++) {
         TLRPC.TL_topPeer candidate = (TLRPC.TL_topPeer) owner.topPeers.get(i);
         if (candidate.peer.user_id == userId) {
            peer = candidate;
            break;
         }
      }

      if (peer == null) {
         peer = new TLRPC.TL_topPeer();
         peer.peer = new TLRPC.TL_peerUser();
         peer.peer.user_id = userId;
         owner.topPeers.add(peer);
      }

      double rating = peer.rating;
      double scale = owner.getMessagesController().ratingScale;
      // Adds e^(weight / scale) to the old rating. For example, weight 0 adds exactly 1, and a
      // weight equal to the scale adds about 2.718.
      peer.rating = Math.exp(this.weight / scale) + rating;
      // The list is re-sorted after each update so the changed entry moves to its new place under
      // ItemComparator mode 13.
      Collections.sort(owner.topPeers, new ItemComparator((byte) 13));
      owner.updateTopPeerRating(userId, 0, peer.rating);
      owner.getNotificationCenter().postNotification(NotificationCenter.ratingUpdated);
   }
}

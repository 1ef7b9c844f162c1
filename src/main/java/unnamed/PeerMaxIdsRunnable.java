/*
 * Sends the owner's queued dialog ids as one stories peer max-ids request for the owner's account.
 * The queue is copied and cleared before sending, so ids queued while the request is in flight
 * start a new batch. The copied list is passed on to the response callback. Nothing is sent when
 * the queue is empty.
 */
package unnamed;

import java.util.ArrayList;

import org.telegram.messenger.MessagesController;
import org.telegram.tgnet.ConnectionsManager;
import org.telegram.tgnet.tl.TL_stories;

public final class PeerMaxIdsRunnable implements Runnable {


    public final PeerMaxIdsLoader owner;

    public PeerMaxIdsRunnable(PeerMaxIdsLoader owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        int account = this.owner.currentAccount;
        ArrayList arrayList = this.owner.pendingDialogIds;
        if (!arrayList.isEmpty()) {
            ArrayList arrayList2 = new ArrayList(arrayList);
            arrayList.clear();
            TL_stories.TL_stories_getPeerMaxIDs request = new TL_stories.TL_stories_getPeerMaxIDs();
            for (int i = 0; i < arrayList2.size(); i++) {
                request.id.add(MessagesController.getInstance(account).getInputPeer(((Long) arrayList2.get(i)).longValue()));
            }
            ConnectionsManager.getInstance(account).sendRequestTyped(request, new EmptyRequestOptions((byte) 0), new CallbackDispatcher3(this, arrayList2, (byte) 19));
        }
    }
}

/*
 * Requests, for one account and peer, pages of connected star-ref bots twenty at a time, paging
 * from the last entry in connectedRefs. The loading, loaded and failed flags decide whether a new
 * request may go out. The id of the request in flight is kept in requestId so it can be cancelled.
 */
package unnamed;

import java.util.ArrayList;

import org.telegram.messenger.MessagesController;
import org.telegram.tgnet.ConnectionsManager;
import org.telegram.tgnet.tl.TL_payments;

public final class StarRefBotsLoader {

    public final int accountId;
    public final long peerId;
    public final ArrayList connectedRefs = new ArrayList();
    public int fetchOffset;
    public boolean loading = false;
    public boolean loaded = false;
    public boolean failed;
    public int requestId;
    public long lastFetchTime;

    public StarRefBotsLoader(int account_id, long did) {
        accountId = account_id;
        peerId = did;
        // A new instance has lastFetchTime 0, so the 15-minute test (900000 ms) passes and the
        // constructor resets the paging state and starts the first load.
        if (System.currentTimeMillis() - lastFetchTime > 15 * 60 * 1000L) {
            fetchOffset = 0;
            loaded = false;
            failed = false;
            if (requestId != 0) {
                ConnectionsManager.getInstance(accountId).cancelRequest(requestId, true);
                requestId = 0;
            }
            loading = false;
            loadConnectedBots();
        }
    }

    public final void loadConnectedBots() {
        // Keeps at most one request in flight, and sends none once loaded or failed is set.
        if (loading || loaded || failed) return;

        lastFetchTime = System.currentTimeMillis();
        loading = true;

        TL_payments.getConnectedStarRefBots req = new TL_payments.getConnectedStarRefBots();
        req.peer = MessagesController.getInstance(accountId).getInputPeer(peerId);
        req.limit = 20;

        // When entries exist, flag 4 is set and the last entry's date and url become the offset
        // for the next page; an empty list requests from the start.
        if (!connectedRefs.isEmpty()) {
            TL_payments.connectedBotStarRef lastRef = (TL_payments.connectedBotStarRef) connectedRefs.get(connectedRefs.size() - 1);
            req.flags |= 4;
            req.offset_date = lastRef.date;
            req.offset_link = lastRef.url;
        }

        requestId = ConnectionsManager.getInstance(accountId)
                .sendRequest(req,
                        new RequestResponseHandler3(this, (byte) 7)
                );
    }

}

/*
 * A network-request callback that forwards the response, account, forced flag, request type and
 * query to the UI thread as a ResultEvent. The error argument is not passed on to the event.
 */
package unnamed;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.tgnet.RequestDelegate;
import org.telegram.tgnet.TLObject;
import org.telegram.tgnet.TLRPC;

public final class TlResponseCallback implements RequestDelegate {
    public final int account;
    public final boolean forced;
    public final int requestType;
    public final String query;

    public TlResponseCallback(int account, int requestType, String query, boolean forced) {
        this.account = account;
        this.forced = forced;
        this.requestType = requestType;
        this.query = query;
    }

    @Override
    public void run(final TLObject response, final TLRPC.TL_error error) {
        AndroidUtilities.runOnUIThread(new ResultEvent(response, this.account, this.forced, this.requestType, this.query));
    }
}

/*
 * Request callback that moves every response to the UI thread. run wraps the response into a
 * ResponseTask together with the account, flag, time, class guid and query captured at
 * construction, then posts it with AndroidUtilities.runOnUIThread. The error argument is not
 * passed on, so ResponseTask sees only the response.
 */
package unnamed;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.tgnet.RequestDelegate;
import org.telegram.tgnet.TLObject;
import org.telegram.tgnet.TLRPC;

public final class ResponseDispatcher3 implements RequestDelegate {
    // instance fields
    public final int account;
    public final boolean flag;
    public final long time;
    public final int classGuid;
    public final String query;

    public ResponseDispatcher3(int account, int classGuid, long time, String query, boolean flag) {
        this.account = account;
        this.flag = flag;
        this.time = time;
        this.classGuid = classGuid;
        this.query = query;

    }

    public final void run(TLObject response, TLRPC.TL_error error) {
        AndroidUtilities.runOnUIThread(new ResponseTask(response, this.account, this.flag, this.time, this.classGuid, this.query));
    }
}

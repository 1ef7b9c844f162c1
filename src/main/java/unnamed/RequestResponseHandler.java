/*
 * Request callback that hands the response to the UI thread as a DeferredAction2. That action is
 * bound to the launch activity and carries the account, message id and notify flag captured at
 * construction.
 */
package unnamed;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.tgnet.RequestDelegate;
import org.telegram.tgnet.TLObject;
import org.telegram.tgnet.TLRPC;
import org.telegram.ui.LaunchActivity;

public final class RequestResponseHandler implements RequestDelegate {
    public final LaunchActivity activity;
    public final int currentAccount;
    public final long messageId;
    public final boolean notifyFlag;

    public RequestResponseHandler(LaunchActivity launchActivity, int currentAccount, long messageId, boolean notifyFlag) {
        this.activity = launchActivity;
        this.currentAccount = currentAccount;
        this.messageId = messageId;
        this.notifyFlag = notifyFlag;
    }

    @Override
    public final void run(TLObject response, TLRPC.TL_error error) {
        String tag = LaunchActivity.TAG;
        AndroidUtilities.runOnUIThread(new DeferredAction2(this.activity, response, this.currentAccount, this.messageId, this.notifyFlag));
    }
}

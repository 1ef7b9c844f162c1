/*
 * Receives a network request's response or error and moves its handling onto the UI thread,
 * passing on the activity, account, request text and callback. The type picks which task gets
 * them; on the calling thread the delegate does nothing beyond posting.
 */
package unnamed;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.tgnet.RequestDelegate;
import org.telegram.tgnet.TLObject;
import org.telegram.tgnet.TLRPC;
import org.telegram.ui.LaunchActivity;

public final class RequestResultRunner implements RequestDelegate {
    public final String requestText;
    public final byte type;
    public final LaunchActivity activity;
    public final int accountId;
    public final ResultCallback callback;
    public RequestResultRunner(LaunchActivity launchActivity, int i, String str, ResultCallback resultCallback, byte b){
        type=b;
        this.activity = launchActivity;
        this.accountId = i;
        this.requestText = str;
        this.callback = resultCallback;
    }
    @Override
    public final void run(TLObject tLObject, TLRPC.TL_error tL_error) {
        switch (type){
            case 0: {
                // Reads LaunchActivity's static field; the value itself is not used.
                String ignored = LaunchActivity.TAG;
                // Type 0 and the default case both build a RequestResultTask, but through
                // constructors with different argument orders: response before error here, error
                // first in the default case.
                AndroidUtilities.runOnUIThread(new RequestResultTask(activity, tLObject, accountId, requestText, tL_error, callback));
                return;
            }
            case 1: {
                String ignored = LaunchActivity.TAG;
                // Type 1 builds a LaunchResultTask with only the response; the error object is not
                // passed on.
                AndroidUtilities.runOnUIThread(new LaunchResultTask(activity, tLObject, accountId, requestText, callback, ((byte)18)));
                return;
            }
            default: {
                String ignored = LaunchActivity.TAG;
                AndroidUtilities.runOnUIThread(new RequestResultTask(activity, tL_error, tLObject, accountId, requestText, callback));
                return;
            }
        }
    }
}

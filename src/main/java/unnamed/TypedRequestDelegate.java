/*
 * Adapts a request callback to one of four targets chosen by kind: each case casts target to that
 * kind's type and posts a runnable to the UI thread. Kind 0 ignores the response, kind 1 posts
 * only for a non-null response, and the error is never passed on. Any kind other than 0, 1 or 2
 * takes the default branch.
 */
package unnamed;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.tgnet.RequestDelegate;
import org.telegram.tgnet.TLObject;
import org.telegram.tgnet.TLRPC;
import org.telegram.ui.WallpapersListActivity;

public final class TypedRequestDelegate implements RequestDelegate {
    public final byte kind;
    public final Object target;

    public TypedRequestDelegate(Object target, byte kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run(TLObject response, TLRPC.TL_error error) {
        switch (kind) {
            case 0: {
                WallpapersListActivity wallpapersListActivity = (WallpapersListActivity) target;
                AndroidUtilities.runOnUIThread(new BackgroundTaskRunner(wallpapersListActivity, (byte) 14));
                break;
            }
            case 1: {
                ResponseReceiver receiver = (ResponseReceiver) target;
                if (response != null) {
                    AndroidUtilities.runOnUIThread(new DispatchRunnable11(receiver, response, (byte) 5));
                    break;
                }
                break;
            }
            case 2: {
                ResponseHandler handler = (ResponseHandler) target;
                AndroidUtilities.runOnUIThread(new DispatchRunnable11(handler, response, (byte) 10));
                break;
            }
            default: {
                // The response goes first here, unlike cases 1 and 2, which pass the target first.
                BackoffState2 state = (BackoffState2) target;
                AndroidUtilities.runOnUIThread(new DispatchRunnable11(response, state, (byte) 21));
                break;
            }
        }
    }
}

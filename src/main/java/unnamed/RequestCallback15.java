/*
 * Handles a network request's reply by posting work to the UI thread, so the handlers run there
 * whatever thread delivers the response. The kind byte chooses what is posted: kind 0 forwards the
 * response object, kind 1 forwards the error, and kind 2 posts only when the reply is TL_boolTrue.
 * Any other kind forwards both the error and the response.
 */
package unnamed;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.tgnet.RequestDelegate;
import org.telegram.tgnet.TLObject;
import org.telegram.tgnet.TLRPC;

public final class RequestCallback15 implements RequestDelegate {
    public final byte kind;
    public final ResponseHandler owner;
    public RequestCallback15(ResponseHandler owner, byte kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void run(TLObject o, TLRPC.TL_error error) {
        byte kind = this.kind;
        ResponseHandler owner = this.owner;
        switch (kind) {
            case 0:
                AndroidUtilities.runOnUIThread(new ResponseRunnable(owner, o, (byte) 7));
                return;
            case 1:
                AndroidUtilities.runOnUIThread(new ResponseRunnable(owner, error, (byte) 6));
                return;
            case 2:
                // Any other reply, including an error, posts nothing for this kind.
                if (o instanceof TLRPC.TL_boolTrue) {
                    AndroidUtilities.runOnUIThread(new DeferredAnimationTask(owner, (byte) 3));
                }
                return;
            default:
                AndroidUtilities.runOnUIThread(new ShareAction(owner, error, o, (byte) 19));
                return;
        }
    }
}

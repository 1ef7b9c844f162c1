/*
 * Forwards a network response to the UI thread by posting a ResultRunnable for the owner; the
 * error argument is not passed on. Kind 0 creates the runnable with kind 1, and every other kind
 * creates it with kind 0.
 */
package unnamed;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.tgnet.RequestDelegate;
import org.telegram.tgnet.TLObject;
import org.telegram.tgnet.TLRPC;

public final class RequestCallback implements RequestDelegate {
    public final byte kind;
    public final ResultOwner owner;

    public RequestCallback(ResultOwner resultOwner, byte b) {
        this.kind = b;
        this.owner = resultOwner;
    }

    @Override
    public final void run(TLObject response, TLRPC.TL_error error) {
        byte kind = this.kind;
        ResultOwner resultOwner = this.owner;
        switch (kind) {
            case 0:
                AndroidUtilities.runOnUIThread(new ResultRunnable(resultOwner, response, (byte) 1));
                return;
            default:
                AndroidUtilities.runOnUIThread(new ResultRunnable(resultOwner, response, (byte) 0));
                return;
        }
    }
}

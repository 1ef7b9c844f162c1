/*
 * Network callback that hands each response and error, together with the target and dialog, to a
 * RequestResult run on the UI thread. Mode 0 selects RequestResult mode 1, and any other mode
 * selects mode 0.
 */
package unnamed;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.tgnet.RequestDelegate;
import org.telegram.tgnet.TLObject;
import org.telegram.tgnet.TLRPC;
import org.telegram.ui.ActionBar.AlertDialog;

public final class RpcCallback implements RequestDelegate {
    public final byte mode;
    public final RequestTarget target;
    public final AlertDialog request;
    
    public RpcCallback(RequestTarget requestTarget, AlertDialog alertDialog, byte mode) {
        this.mode = mode;
        this.target = requestTarget;
        this.request = alertDialog;
    }
    
    @Override
    public void run(TLObject response, TLRPC.TL_error error) {
        switch (this.mode) {
            case 0:
                // Nothing is handled here directly; all work is deferred to the posted
                // RequestResult.
                AndroidUtilities.runOnUIThread(new RequestResult(this.target, this.request, response, error, (byte) 1));
                return;
            default:
                AndroidUtilities.runOnUIThread(new RequestResult(this.target, this.request, response, error, (byte) 0));
                return;
        }
    }
}

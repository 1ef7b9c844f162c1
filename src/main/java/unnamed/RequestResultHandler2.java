/*
 * Hands a network response and error to the UI thread, wrapped in a ResponseTask for the
 * BusinessLocationFragment. The kind byte is mirrored: kind 0 schedules a task of kind 1 and any
 * other kind schedules kind 0, so the handler's kind picks the ResponseTask branch.
 */
package unnamed;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.tgnet.RequestDelegate;
import org.telegram.tgnet.TLObject;
import org.telegram.tgnet.TLRPC;

public final class RequestResultHandler2 implements RequestDelegate {
    public final BusinessLocationFragment fragment;
    public final byte kind;
    public RequestResultHandler2(BusinessLocationFragment fragment, byte kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void run(TLObject response, final TLRPC.TL_error error) {
        switch (this.kind) {
            case 0: {
                AndroidUtilities.runOnUIThread(new ResponseTask(this.fragment, error, response, (byte) 1));
                break;
            }
            default:
                AndroidUtilities.runOnUIThread(new ResponseTask(this.fragment, error, response, (byte) 0));
        }

    }
}

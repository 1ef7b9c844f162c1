/*
 * Network request callback that moves each response and error to the UI thread, wrapping them with
 * the target and ids in a RequestResultRunnable.
 */
package unnamed;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.tgnet.RequestDelegate;
import org.telegram.tgnet.TLObject;
import org.telegram.tgnet.TLRPC;

public final class RequestCallback7 implements RequestDelegate {
    public final RequestOwner target;
    public final int[] ids;
    public final byte mode;

    public RequestCallback7(RequestOwner target, int[] ids, byte mode) {
        this.mode = mode;
        this.target = target;
        this.ids = ids;
    }

    @Override
    public final void run(TLObject response, TLRPC.TL_error error) {
        // Mode 0 maps to runnable mode 1, and every other mode maps to runnable mode 0.
        switch (mode) {
            case 0:
                AndroidUtilities.runOnUIThread(new RequestResultRunnable(target, ids, response, error, (byte) 1));
                return;
            default:
                AndroidUtilities.runOnUIThread(new RequestResultRunnable(target, ids, response, error, (byte) 0));
                return;
        }
    }
}

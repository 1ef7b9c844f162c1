/*
 * A RequestDelegate whose mode selects how a response is handled. Mode 0 hands both fields, the
 * response and the error to VoIPService.k0 on the calling thread. Mode 1 posts an ActionRunnable16
 * to the UI thread. Any other mode posts a DispatchRunnable11.
 */
package unnamed;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.voip.VoIPService;
import org.telegram.tgnet.RequestDelegate;
import org.telegram.tgnet.TLObject;
import org.telegram.tgnet.TLRPC;

public final class RequestCallback5 implements RequestDelegate {

    public final byte mode;

    public final Object first;

    public final Object second;

    /**
     * run casts first and second by mode, so the types passed here must match the chosen mode or
     * run throws ClassCastException.
     */
    public RequestCallback5(Object obj, Object obj2, byte b) {
        this.mode = b;
        this.first = obj;
        this.second = obj2;
    }

    @Override
    public final void run(TLObject tLObject, TLRPC.TL_error tL_error) {
        switch (this.mode) {
            case 0:
                VoIPService.k0((AccountHolder2) this.second, (VoIPService) this.first, tLObject, tL_error);
                return;
            case 1:
                // Passes the response and the error, together with the requester and holder, to
                // the UI-thread runnable.
                AndroidUtilities.runOnUIThread(new ActionRunnable16((ItemRequester) this.first, tLObject, (ItemHolder) this.second, tL_error, (byte) 11));
                return;
            default:
                // Any mode other than 0 and 1 lands here. Only first and second go on to the
                // runnable; the response and error are dropped.
                AndroidUtilities.runOnUIThread(new DispatchRunnable11((ItemListLoader) this.first, (int[]) this.second, (byte) 3));
                return;
        }
    }
}

/*
 * Runnable that delivers a stored TL response and error to a callback when it runs. Mode 0 hands
 * both to ConnectionsManager.dispatchResponse. Any other mode passes callback.accept the status of
 * a stars revenue stats response, or null for any other response type, together with the error.
 */
package unnamed;

import org.telegram.tgnet.ConnectionsManager;
import org.telegram.tgnet.TLObject;
import org.telegram.tgnet.TLRPC;

public final class ResponseRunnable implements Runnable {
    public final BiConsumerCallback callback;
    public final TLRPC.TL_error error;
    public final TLObject response;
    public final byte mode;

    public ResponseRunnable(BiConsumerCallback callback, TLObject response, TLRPC.TL_error error, byte mode) {
        this.mode = mode;
        this.callback = callback;
        this.response = response;
        this.error = error;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                ConnectionsManager.dispatchResponse(this.callback, this.response, this.error);
                break;
            default:
                TLObject response = this.response;
                this.callback.accept(response instanceof TLRPC.TL_payments_starsRevenueStats ? ((TLRPC.TL_payments_starsRevenueStats) response).status : null, this.error);
                break;
        }
    }
}

/*
 * Runnable that delivers a stored TL_error to an ErrorTarget when run. Every action value leads to
 * the same onError call, so the byte does not change the outcome.
 */
package unnamed;

import org.telegram.tgnet.TLRPC;

public final class DeliverErrorTask implements Runnable {
    public final byte action;
    public final ErrorTarget target;
    public final TLRPC.TL_error error;

    public DeliverErrorTask(ErrorTarget errorTarget, TLRPC.TL_error error, byte action) {
        this.action = action;
        this.target = errorTarget;
        this.error = error;
    }

    @Override
    public final void run() {
        byte action = this.action;
        TLRPC.TL_error error = this.error;
        ErrorTarget errorTarget = this.target;
        // Each branch makes the identical call.
        switch (action) {
            case 0:
                errorTarget.onError(error);
                return;
            default:
                errorTarget.onError(error);
                return;
        }
    }
}

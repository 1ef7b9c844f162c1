/*
 * Receives the response to a login email reset request and posts a ResetLoginEmailTask to the UI
 * thread. The task carries the owner, result, bundle, error and request. Mode 0 becomes task mode
 * 0, and every other mode becomes task mode 1.
 */
package unnamed;

import android.os.Bundle;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.tgnet.RequestDelegate;
import org.telegram.tgnet.TLObject;
import org.telegram.tgnet.TLRPC;

public final class ResetLoginEmailCallback implements RequestDelegate {
    public final byte mode;
    public final AuthFragment owner;
    public final Bundle bundle;
    public final TLRPC.TL_auth_resetLoginEmail req;

    public ResetLoginEmailCallback(AuthFragment owner, Bundle bundle, TLRPC.TL_auth_resetLoginEmail req, byte mode) {
        this.mode = mode;
        this.owner = owner;
        this.bundle = bundle;
        this.req = req;
    }

    @Override
    public final void run(TLObject res, TLRPC.TL_error err) {
        // Both branches avoid touching owner directly and hand the work to the UI thread; they
        // differ only in the mode byte passed on.
        switch (mode) {
            case 0:
                AndroidUtilities.runOnUIThread(new ResetLoginEmailTask(owner, res, bundle, err, req, (byte) 0));
                break;
            default:
                AndroidUtilities.runOnUIThread(new ResetLoginEmailTask(owner, res, bundle, err, req, (byte) 1));
                break;
        }
    }
}

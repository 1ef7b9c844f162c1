/*
 * Runnable that passes a stored response and error to a static VoIPService handler chosen by mode:
 * f0 for 0, r for 1 and D otherwise. The four-argument constructor takes the mode explicitly. The
 * three-argument one always sets mode 2.
 */
package unnamed;

import org.telegram.messenger.voip.VoIPService;
import org.telegram.tgnet.TLObject;
import org.telegram.tgnet.TLRPC;

// Passes a request's response and error back to one of three VoIPService handlers.
public final class VoIPServiceTask implements Runnable {
    public final TLRPC.TL_error error;
    public final TLObject response;
    public final VoIPService service;
    public final byte mode;

    public VoIPServiceTask(VoIPService service, TLRPC.TL_error error, TLObject response, byte mode) {
        this.mode = mode;
        this.service = service;
        this.error = error;
        this.response = response;
    }

    /**
     * This constructor takes the response before the error, the reverse of the other constructor.
     * Mode 2, like any mode other than 0 or 1, reaches VoIPService.D.
     */
    public VoIPServiceTask(VoIPService service, TLObject response, TLRPC.TL_error error) {
        this.mode = (byte)2;
        this.service = service;
        this.response = response;
        this.error = error;
    }

    @Override
    public final void run() {
        byte b = this.mode;
        TLRPC.TL_error tL_error = this.error;
        TLObject tLObject = this.response;
        VoIPService service = this.service;
        if (b == 0) {
            VoIPService.f0(service, tLObject, tL_error);
        } else if (b == 1) {
            VoIPService.r(service, tLObject, tL_error);
        } else {
            VoIPService.D(service, tLObject, tL_error);
        }
    }
}

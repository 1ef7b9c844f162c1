/*
 * A network request callback that routes each response by its `kind` byte. Kinds 0 to 2 wrap the
 * response in a task and post it with `AndroidUtilities.runOnUIThread`; every other kind hands the
 * response to `VoIPService.i` on the calling thread.
 */
package unnamed;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.NotificationCenter;
import org.telegram.messenger.voip.VoIPService;
import org.telegram.tgnet.RequestDelegate;
import org.telegram.tgnet.TLObject;
import org.telegram.tgnet.TLRPC;
import org.telegram.tgnet.Vector;
import org.telegram.ui.LaunchActivity;

public final class RequestCallback4 implements RequestDelegate {
    public final Object target;
    public final boolean flag;
    public final int requestId;
    public final byte kind;
    @Override public void run(TLObject response, TLRPC.TL_error error) {
        switch (kind) {
            case RESEND: AndroidUtilities.runOnUIThread(new EncryptedUploadEvent
                ((ChatFragment2) target, response, requestId, flag, (byte) 5)); break;
            case UPDATE: AndroidUtilities.runOnUIThread(new ErrorTask
                ((LaunchActivity) target, response, flag, requestId, error)); break;
            // Only a `Vector` response is forwarded. Any other response, including null on error,
            // is dropped.
            case FETCH: if (response instanceof Vector) { AndroidUtilities.runOnUIThread(new EncryptedUploadEvent
                ((ce7) target, (Vector) response, flag, requestId, (byte) 8)); }
                break;
            default: VoIPService.i((VoIPService) target, requestId, flag, response, error);
        }
    }
    /**
     * The two constructors differ only in parameter order; the second takes a `NotificationCenter`
     * delegate as its target.
     */
    public RequestCallback4(Object pos, boolean bool, int index, byte kind) {
    this.target = pos; this.flag = bool; this.requestId = index; this.kind = kind; }
    public RequestCallback4(NotificationCenter.NotificationCenterDelegate pos, int index, boolean bool, byte kind) {
    this.target = pos; this.requestId = index; this.flag = bool; this.kind = kind; }
    private static final byte RESEND = 0, UPDATE = 1, FETCH = 2;
}

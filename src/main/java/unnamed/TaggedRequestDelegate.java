/*
 * Passes an RPC response to an Acceptor, with the handling chosen by kind. Kind 1 unwraps a
 * channel participant directly on the calling thread. Kind 0 posts the response together with the
 * error to the UI thread. Kind 2 and every other kind post only the response, wrapped in a
 * ParticipantRunnable tagged 0 or 1.
 */
package unnamed;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.tgnet.RequestDelegate;
import org.telegram.tgnet.TLObject;
import org.telegram.tgnet.TLRPC;

/** Request delegate whose response handling is selected by {@code kind}. */
public final class TaggedRequestDelegate
implements RequestDelegate {
    public final byte kind;
    public final Acceptor callback;

    public TaggedRequestDelegate(Acceptor callback, byte kind) {
        this.kind = kind;
        this.callback = callback;
    }

    @Override
    public final void run(TLObject response, TLRPC.TL_error error) {
        switch (this.kind) {
            default: {
                AndroidUtilities.runOnUIThread(new ParticipantRunnable(response, this.callback, (byte)1));
                return;
            }
            case 2: {
                AndroidUtilities.runOnUIThread(new ParticipantRunnable(response, this.callback, (byte)0));
                return;
            }
            case 1: {
                // Any other response, including null after an error, is passed on as null, and the
                // error itself is dropped.
                this.callback.accept(response instanceof TLRPC.TL_channels_channelParticipant
                        ? ((TLRPC.TL_channels_channelParticipant)response).participant : null);
                return;
            }
            // Falls out of the switch so that kind 0 also forwards the error.
            case 0: 
        }
        AndroidUtilities.runOnUIThread(new ResponseRunnable(response, this.callback, error));
    }
}

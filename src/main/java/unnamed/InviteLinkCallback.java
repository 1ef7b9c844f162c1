/*
 * Callback for an invite link request that moves the result onto the UI thread. Modes 0 and 1 hand
 * the response, the error and the invite to an InviteResultTask with the same mode. Any other mode
 * passes only the error and the invite to an InviteErrorTask with mode 6.
 */
package unnamed;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.tgnet.RequestDelegate;
import org.telegram.tgnet.TLObject;
import org.telegram.tgnet.TLRPC;

public final class InviteLinkCallback implements RequestDelegate {
    public final byte mode;
    public final InviteListHolder owner;
    public final TLRPC.TL_chatInviteExported invite;

    public InviteLinkCallback(InviteListHolder inviteLinksActivity, TLRPC.TL_chatInviteExported tL_chatInviteExported, byte b) {
        this.mode = b;
        this.owner = inviteLinksActivity;
        this.invite = tL_chatInviteExported;
    }

    @Override
    public final void run(TLObject tLObject, TLRPC.TL_error tL_error) {
        byte b = this.mode;
        if (b == 0) {
            // The result is posted to the UI thread rather than handled on the thread that called
            // run.
            AndroidUtilities.runOnUIThread(new InviteResultTask(this.owner, tL_error, tLObject, this.invite, (byte) 0));
        } else if (b == 1) {
            AndroidUtilities.runOnUIThread(new InviteResultTask(this.owner, tL_error, tLObject, this.invite, (byte) 1));
        } else {
            AndroidUtilities.runOnUIThread(new InviteErrorTask(this.owner, tL_error, this.invite, (byte) 6));
        }
    }
}

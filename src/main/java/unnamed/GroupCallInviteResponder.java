/*
 * Receives the outcome of a network request and passes the response object, error and the invite
 * context captured at construction to a GroupCallInviteTask posted to the UI thread. The mode byte
 * is collapsed to two task variants.
 */
package unnamed;

import java.util.HashSet;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.MessagesController;
import org.telegram.tgnet.RequestDelegate;
import org.telegram.tgnet.TLObject;
import org.telegram.tgnet.TLRPC;
import org.telegram.ui.ActionBar.AlertDialog;

public final class GroupCallInviteResponder implements RequestDelegate {
    // Selects the task variant that handles the response
    public final byte mode;

    /**
     * These values are captured at construction and passed unchanged to the task; the responder
     * itself never reads them.
     */
    public final MessagesController controller;
    public final AlertDialog groupCall;
    public final HashSet userIds;
    public final TLRPC.TL_inputGroupCallInviteMessage inviteMessage;
    public final boolean notify;

    public GroupCallInviteResponder(MessagesController controller, AlertDialog groupCall, HashSet userIds, TLRPC.TL_inputGroupCallInviteMessage inviteMessage, boolean notify, byte mode) {
        this.mode = mode;

        this.controller = controller;
        this.groupCall = groupCall;
        this.userIds = userIds;
        this.inviteMessage = inviteMessage;
        this.notify = notify;
    }

    /**
     * Either obj or error may describe the outcome; both are forwarded as-is.
     */
    @Override
    public void run(final TLObject obj, final TLRPC.TL_error error) {
        // Mode 0 selects task variant 0; any other value, for example 5, selects variant 1.
        switch (mode) {
            case 0:
                AndroidUtilities.runOnUIThread(new GroupCallInviteTask(this.controller, this.groupCall, obj, this.userIds, this.inviteMessage, this.notify, error, (byte) 0));
                break;
            default:
                AndroidUtilities.runOnUIThread(new GroupCallInviteTask(this.controller, this.groupCall, obj, this.userIds, this.inviteMessage, this.notify, error, (byte) 1));
                break;
        }
    }
}

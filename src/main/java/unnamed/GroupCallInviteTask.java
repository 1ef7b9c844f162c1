/*
 * Runnable that carries the arguments of a group call invite and, when run, passes them all to the
 * MessagesController. kind 0 reports the outcome through onInviteResult, and every other kind
 * reports it through onInviteError. The dialog, request, peer set, invite message, notify flag and
 * error are captured at construction and forwarded unchanged. This lets the same data be delivered
 * later on whatever thread runs the task.
 */
package unnamed;

import java.util.HashSet;

import org.telegram.messenger.MessagesController;
import org.telegram.tgnet.TLObject;
import org.telegram.tgnet.TLRPC;
import org.telegram.ui.ActionBar.AlertDialog;

public final class GroupCallInviteTask implements Runnable {
    public final byte kind;
    public final TLObject request;
    public final TLRPC.TL_inputGroupCallInviteMessage inviteMessage;
    public final MessagesController handler;
    public final boolean notify;
    public final AlertDialog listener;
    public final TLRPC.TL_error error;
    public final HashSet peers;

    public GroupCallInviteTask(MessagesController groupCallHandler, AlertDialog listener, TLObject request, HashSet peers, TLRPC.TL_inputGroupCallInviteMessage inputGroupCallInviteMessage, boolean notify, TLRPC.TL_error error, byte kind) {
        this.kind = kind;
        this.handler = groupCallHandler;
        this.listener = listener;
        this.request = request;
        this.peers = peers;
        this.inviteMessage = inputGroupCallInviteMessage;
        this.notify = notify;
        this.error = error;
    }

    @Override
    public final void run() {
        // Only kind 0 is treated as a result; any other byte, not just 1, takes the error path.
        switch (this.kind) {
            case 0:
                boolean bl = this.notify;
                TLRPC.TL_error error = this.error;
                this.handler.onInviteResult(this.listener, this.request, this.peers, this.inviteMessage, bl, error);
                return;
            default:
                boolean bl2 = this.notify;
                TLRPC.TL_error error2 = this.error;
                this.handler.onInviteError(this.listener, this.request, this.peers, this.inviteMessage, bl2, error2);
        }
    }
}

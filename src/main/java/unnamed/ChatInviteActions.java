/*
 * Handles the delete, revoke and edit choices of an invite-link dialog. When the dialog's parent
 * is an InviteListHolder, each action is handed to that list. Otherwise it builds the matching
 * TLRPC request itself (a delete, or an edit with revoked set) and sends it with an
 * InviteRequestDelegate, or it opens an edit CheckableCell. Every handled action then dismisses
 * the dialog, and onExtraAction does nothing.
 */
package unnamed;

import org.telegram.messenger.MessagesController;
import org.telegram.tgnet.ConnectionsManager;
import org.telegram.tgnet.TLRPC;

public final class ChatInviteActions implements DialogCallbacks {
    public final InviteDialogHolder invite;

    public ChatInviteActions(InviteDialogHolder dialogHolder) {
        this.invite = dialogHolder;
    }

    @Override
    public void onDelete() {
        var dialog = invite.dialog;
        var parent = dialog.parent;
        if (parent instanceof InviteListHolder list) {
            list.deleteInvite(dialog.invite);
        } else {
            var req = new TLRPC.TL_messages_deleteExportedChatInvite();
            req.link = dialog.invite.link;
            // The chat id is passed negated to getInputPeer, which is the form a chat peer takes
            // in this lookup.
            req.peer = MessagesController.getInstance(dialog.accountId).getInputPeer(-dialog.chatId);
            // Tag 1 marks this reply as a delete, while the revoke request below is sent with tag
            // 0.
            ConnectionsManager.getInstance(dialog.accountId).sendRequest(req, new InviteRequestDelegate(this, (byte) 1));
        }
        dialog.dismiss();
    }

    @Override
    public void onRevoke() {
        var dialog = invite.dialog;
        var parent = dialog.parent;
        if (parent instanceof InviteListHolder list) {
            list.revokeInvite(dialog.invite);
        } else {
            var req = new TLRPC.TL_messages_editExportedChatInvite();
            req.link = dialog.invite.link;
            // Setting revoked turns this edit request into a revoke of the same link.
            req.revoked = true;
            req.peer = MessagesController.getInstance(dialog.accountId).getInputPeer(-dialog.chatId);
            ConnectionsManager.getInstance(dialog.accountId).sendRequest(req, new InviteRequestDelegate(this, (byte) 0));
        }
        dialog.dismiss();
    }

    @Override
    public void onEdit() {
        var dialog = invite.dialog;
        var parent = dialog.parent;
        if (parent instanceof InviteListHolder list) {
            var newFragment = new CheckableCell(1, list.resourceProvider);
            newFragment.callback = list.callback;
            newFragment.setInvite(dialog.invite);
            list.presentFragment(newFragment);
        } else {
            // Without a list, the editor is built from the chat id and reports back through an
            // ExportedInviteListener that wraps these actions, instead of a list callback.
            var newFragment = new CheckableCell(1, dialog.chatId);
            newFragment.setInvite(dialog.invite);
            newFragment.callback = new ExportedInviteListener(this);
            dialog.parent.presentFragment(newFragment);
        }
        dialog.dismiss();
    }

    @Override
    public void onExtraAction() {}
}

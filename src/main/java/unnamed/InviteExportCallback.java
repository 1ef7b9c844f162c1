package unnamed;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.tgnet.RequestDelegate;
import org.telegram.tgnet.TLObject;
import org.telegram.tgnet.TLRPC;

/**
 * Answer to an invite-link export request of a screen, chosen by kind. Kind 5: the invite link screen
 * takes the exported link (and the account keeps it for the chat), stops loading and refreshes its
 * rows, on the UI thread. Other kinds have no caller here and do nothing.
 */
public final class InviteExportCallback implements RequestDelegate {
    public final Object owner;
    public final byte kind;

    /** The flag is what exportInvite was called with; no caller shows a use of it in the answer. */
    public InviteExportCallback(Object owner, boolean newLink, byte kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public void run(TLObject response, TLRPC.TL_error error) {
        if (kind != 5) {
            return;
        }
        ChatInviteLinkFragment fragment = (ChatInviteLinkFragment) owner;
        AndroidUtilities.runOnUIThread(() -> {
            if (error == null && response instanceof TLRPC.TL_chatInviteExported) {
                fragment.exportedInvite = (TLRPC.TL_chatInviteExported) response;
                fragment.getMessagesController().exportedInvites.put(fragment.chatId, fragment.exportedInvite);
            }
            fragment.loading = false;
            if (fragment.adapter != null) {
                fragment.adapter.notifyDataSetChanged();
            }
        });
    }
}

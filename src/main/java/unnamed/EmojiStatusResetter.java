/*
 * Clears the account's recent emoji statuses on confirmation and closes the host when dismissed.
 * The server request and the local reset run side by side: the request is sent with no callback,
 * while the first cached list is emptied, its hash is zeroed, a storage task is queued and the
 * chat is reloaded.
 */
package unnamed;

import java.util.ArrayList;

import org.telegram.messenger.MessagesController;
import org.telegram.tgnet.ConnectionsManager;
import org.telegram.tgnet.tl.TL_account;
import org.telegram.ui.ActionBar.AlertDialog;

public final class EmojiStatusResetter implements ChatListener, DismissListener {

    public final ChatContext host;

    public EmojiStatusResetter(ChatContext chatContext) {
        this.host = chatContext;
    }

    @Override
    public final void onDismiss() {
        this.host.close();
    }

    @Override
    public final void clearRecentStatuses(AlertDialog dialog, int which) {
        ChatContext host = this.host;
        int accountId = host.accountId;
        ConnectionsManager connectionsManager = ConnectionsManager.getInstance(accountId);
        TL_account.clearRecentEmojiStatuses request = new TL_account.clearRecentEmojiStatuses();
        // With a null callback the reply is never observed, so local state is cleared whatever the
        // server answers.
        connectionsManager.sendRequest(request, null);
        MessagesController controller = MessagesController.getInstance(accountId);
        ArrayList[] lists = controller.recentStatusLists;
        ArrayList list = lists[0];
        if (list != null) {
            list.clear();
        }

        // Index 0 is the same slot whose list was just cleared.
        controller.recentStatusHashes[0] = 0L;
        controller.getMessagesStorage().executor.post(new AccountTask(controller, (byte) 6));
        ArrayList current = lists[0];
        host.reloadChat(false, true, true);
    }
}

/*
 * Handles a chat-invite join result carrying a web view: it stores the result's users in the
 * account's MessagesController, then asks JoinChatBotController to show the join-bot dialog for
 * the captured dialog id and the result's bot and query ids. Case 0 and the default run identical
 * steps, so kind doesn't change the outcome.
 */
package unnamed;

import org.telegram.messenger.MessagesController;
import org.telegram.tgnet.TLRPC;
import org.telegram.ui.ActionBar.BottomSheet;

public final class JoinResultRunnable implements Runnable {
    public final byte kind;
    public final JoinHost host;
    public final TLRPC.TL_chatInviteJoinResultWebView result;
    public final long dialogId;

    public JoinResultRunnable(JoinHost host, TLRPC.TL_chatInviteJoinResultWebView result, long dialogId, byte kind) {
        this.kind = kind;
        this.host = host;
        this.result = result;
        this.dialogId = dialogId;
    }

    @Override
    public final void run() {
        byte kind = this.kind;
        TLRPC.TL_chatInviteJoinResultWebView result = this.result;
        // The host is read as a BottomSheet only for its currentAccount, which selects both
        // controllers.
        BottomSheet host = this.host;
        switch (kind) {
            case 0:
                {
                    // Users are put first, ahead of the dialog call that takes the bot id.
                    MessagesController.getInstance(host.currentAccount).putUsers(result.users, false);
                    JoinChatBotController controller = JoinChatBotController.getInstance(host.currentAccount);
                    long botId = result.bot_id;
                    long queryId = result.query_id;
                    controller.showJoinBotDialog(dialogId, botId, queryId, false);
                    return;
                }
            default:
                {
                    MessagesController.getInstance(host.currentAccount).putUsers(result.users, false);
                    JoinChatBotController controller = JoinChatBotController.getInstance(host.currentAccount);
                    long botId = result.bot_id;
                    long queryId = result.query_id;
                    controller.showJoinBotDialog(dialogId, botId, queryId, false);
                    return;
                }
        }
    }
}

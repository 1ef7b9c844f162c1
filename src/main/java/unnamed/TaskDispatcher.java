/*
 * Single Acceptor that carries four different callbacks, chosen by mode and using the generic
 * target, payload, flag and count fields. Mode 0 queues an upload batch. Mode 1 sends a chosen
 * inline bot result from a story reply view. Mode 2 finishes a chat session lookup. Any other
 * mode, set by the boolean[] constructor, confirms or revokes a pending authorization. In each
 * case the accepted value completes the call: a Long in modes 0 to 2, and a Runnable in the last.
 */
package unnamed;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.telegram.messenger.AccountInstance;
import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.MessagesController;
import org.telegram.messenger.SendMessagesHelper;
import org.telegram.tgnet.ConnectionsManager;
import org.telegram.tgnet.TLObject;
import org.telegram.tgnet.TLRPC;
import org.telegram.tgnet.tl.TL_account;
import org.telegram.tgnet.tl.TL_stories;
import org.telegram.ui.ActionBar.StoryViewer;

public final class TaskDispatcher implements Acceptor {

    public final byte mode;
    public final Object target;
    public final Object payload;
    public final boolean flag;
    public final int count;

    public TaskDispatcher(Object target, int count, Object payload, byte mode, boolean flag) {
        this.mode = mode;
        this.target = target;
        this.payload = payload;
        this.flag = flag;
        this.count = count;
    }

    /**
     * Mode 2 form: count holds the error id and payload holds the media list.
     */
    public TaskDispatcher(ChatSession s, boolean caption, int errorId, List medias) {
        this.mode = 2;
        this.target = s;
        this.flag = caption;
        this.count = errorId;
        this.payload = medias;
    }

    /**
     * Mode 3 form: target holds the shared result flags, and flag chooses confirm (true) or remove
     * (false).
     */
    public TaskDispatcher(boolean[] result, int movedCount, boolean remove, UnconfirmedAuthorization authorization) {
        this.mode = 3;
        this.target = result;
        this.count = movedCount;
        this.flag = remove;
        this.payload = authorization;
    }

    @Override
    public void accept(Object value) {
        switch (this.mode) {
            case 0:
                ((FileUploader) this.target).queue.enqueue((ArrayList) this.payload, this.flag, this.count, ((Long) value).longValue());
                return;
            case 1:
                StoryPeerView view = ((ChatInputCallbacks) this.target).fragment;
                TLRPC.User user = view.listView.getAdapter().currentChat;
                // 0 stands in for the user id when the current chat has no user.
                long userId = user != null ? user.id : 0L;
                HashMap<String, String> params = new HashMap<>();
                params.put("", ((TLRPC.BotInlineResult) this.payload).id);
                params.put("query_id", "" + ((TLRPC.BotInlineResult) this.payload).query_id);
                params.put("", userId + "");
                TLRPC.User user2 = view.listView.getAdapter().currentChat;
                params.put("", user2 != null ? user2.username : "");
                StoryViewer storyViewer = view.actionBar.dialog;
                AccountHolder2 accountFacade = StoryPeerView.getAccountHolder(view);
                long dialogId = view.dialogId;
                long longValue = ((Long) value).longValue();
                TL_stories.StoryItem storyItem = view.storyState.item;
                // count leads the argument list and flag is passed last. The story item and viewer
                // come from the reply view.
                SendMessagesHelper.sendInlineResult(this.count, dialogId, 0L, longValue, accountFacade, null, null, null, null, params, ((TLRPC.BotInlineResult) this.payload), storyItem, storyViewer, this.flag);
                // After sending, the input is cleared and the send state refreshed; the state
                // argument is true when the accepted id is zero or negative.
                view.inputField.setFieldText("");
                view.updateSendState(((Long) value).longValue() <= 0);
                AccountInstance.getInstance(view.accountId).updateSettings(userId, false);
                return;
            case 2:
                ChatSession session = (ChatSession) this.target;
                List list = (List) this.payload;
                ChatSessionRunnable pending = session.pendingRunnable;
                TLObject object = MessagesController.getAccount(session.currentAccount).findObject(session.peerId);
                // Cleared before branching, so the session is idle whichever path follows.
                session.busy = false;
                if (object != null) {
                    session.send(this.count, list, this.flag);
                } else {
                    // Peer not found: paging is reset, then the pending runnable is cancelled and
                    // reposted so it is queued only once.
                    session.offset = 0;
                    session.offsetText = "";
                    AndroidUtilities.cancelRunOnUIThread(pending);
                    AndroidUtilities.runOnUIThread(pending);
                }
                return;
            default:
                boolean[] results = (boolean[]) this.target;
                int movedCount = this.count;
                UnconfirmedAuthorization authorization = (UnconfirmedAuthorization) this.payload;
                boolean confirm = this.flag;
                // Wraps the results, the moved count and the accepted Runnable. Every request
                // below reports through this same handler.
                ResultHandler2 disableRunnable = new ResultHandler2(results, movedCount, (Runnable) value, (byte) 7);
                if (confirm) {
                    AuthSession holder = authorization.account;
                    if (authorization.isBot) {
                        // Bots are confirmed with confirmBotConnection through sendRequestTyped;
                        // ordinary sessions are confirmed by marking their authorization hash
                        // confirmed.
                        TL_account.confirmBotConnection req = new TL_account.confirmBotConnection();
                        req.bot_id = MessagesController.getAccount(holder.accountId).getBotId(authorization.botId);
                        // Each request passes the authorization and the handler to its callback
                        // with its own mode byte (17, 2, 0 or 1).
                        ConnectionsManager.getInstance(holder.accountId).sendRequestTyped(req, new CallbackDispatcher3(authorization, disableRunnable, (byte) 17));
                    } else {
                        TL_account.changeAuthorizationSettings req2 = new TL_account.changeAuthorizationSettings();
                        req2.hash = authorization.hash;
                        req2.confirmed = true;
                        ConnectionsManager.getInstance(holder.accountId).sendRequest(req2, new AuthResultCallback(authorization, disableRunnable, (byte) 2));
                    }
                } else {
                    AuthSession holder = authorization.account;
                    if (authorization.isBot) {
                        // Removing a bot sends updateConnectedBot with deleted set and an empty
                        // recipients object; a session is reset by its hash.
                        TL_account.updateConnectedBot req = new TL_account.updateConnectedBot();
                        req.deleted = true;
                        req.bot = MessagesController.getAccount(holder.accountId).getBotId(authorization.botId);
                        req.recipients = new TL_account.TL_inputBusinessBotRecipients();
                        ConnectionsManager.getInstance(holder.accountId).sendRequest(req, new AuthResultCallback(authorization, disableRunnable, (byte) 0));
                    } else {
                        TL_account.resetAuthorization req3 = new TL_account.resetAuthorization();
                        req3.hash = authorization.hash;
                        ConnectionsManager.getInstance(holder.accountId).sendRequest(req3, new AuthResultCallback(authorization, disableRunnable, (byte) 1));
                    }
                }
        }
    }
}

/*
 * Starts loading the chats shared with one user as soon as it is constructed. It does this by
 * sending a TL_messages_getCommonChats request through the account's ConnectionsManager. The
 * response goes to CommonChatsCallback, which receives this loader, the request id and whether the
 * list was empty.
 */
package unnamed;

import java.util.ArrayList;

import org.telegram.messenger.MessagesController;
import org.telegram.tgnet.ConnectionsManager;
import org.telegram.tgnet.TLRPC;

public final class CommonChatsLoader {
    public final ArrayList<TLRPC.Chat> chatList = new ArrayList<>();
    public final int accountId;
    public final long userId;
    public boolean loading;
    public boolean finished;
    public int loadedCount;
    public int requestId = -1;

    public CommonChatsLoader(final int accountId, final long userId) {
        this.accountId = accountId;
        this.userId = userId;
        // In a new instance, loading and finished are false and chatList is empty. These checks
        // therefore always pass, and the first page is requested with max_id 0 and limit 15.
        if (!loading) {
            if (!finished) {
                final boolean empty = chatList.isEmpty();
                loading = true;
                final TLRPC.TL_messages_getCommonChats req = new TLRPC.TL_messages_getCommonChats();
                req.user_id = MessagesController.getInstance(accountId).getInputUser(userId);
                req.max_id = chatList.isEmpty() ? 0 :
                        ((TLRPC.Chat) MathUtils2.getFromEnd(1, chatList)).id;
                req.limit = empty ? 15 : 30;
                // The id is also kept in a one-element array passed to the callback, so the
                // callback holds the same value that requestId gets.
                final int[] reqId = new int[1];
                requestId = reqId[0] = ConnectionsManager.getInstance(accountId).sendRequest(req,
                        new CommonChatsCallback(this, reqId, empty, (byte) 9));
            }
        }
    }

}

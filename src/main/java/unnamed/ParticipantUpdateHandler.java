/*
 * Response handler for a chat membership request. When the reply is an Updates object, it sets the
 * matching chat's in_news flag, and its left flag when leaving, before handing the updates to the
 * messages controller. In every case it then posts a ParticipantResultTask to the UI thread with
 * the response, the error, the chat settings and the original request.
 */
package unnamed;

import java.util.ArrayList;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.tgnet.RequestDelegate;
import org.telegram.tgnet.TLObject;
import org.telegram.tgnet.TLRPC;

public final class ParticipantUpdateHandler
implements RequestDelegate {
    public final TLObject request;
    public final long chatId;
    public final boolean forceRefresh;
    public final boolean inNews;
    public final ChatActivity2 accountController;
    public final boolean leaveChannel;

    public ParticipantUpdateHandler(ChatActivity2 chatActivity2, boolean bl, long l, boolean bl2, boolean bl3, TLObject tLObject) {
        this.accountController = chatActivity2;
        this.leaveChannel = bl;
        this.chatId = l;
        this.inNews = bl2;
        this.forceRefresh = bl3;
        this.request = tLObject;
    }

    @Override
    public final void run(TLObject object, TLRPC.TL_error tL_error) {
        boolean leave = this.leaveChannel;
        // A USER_NOT_PARTICIPANT error is singled out only for a leave request.
        boolean notParticipant = leave && tL_error != null && "USER_NOT_PARTICIPANT".equals(tL_error.text);
        boolean isUpdates = object instanceof TLRPC.Updates;
        ChatActivity2 controller = this.accountController;
        long l = this.chatId;
        boolean news = this.inNews;
        if (isUpdates) {
            TLRPC.Updates updates = (TLRPC.Updates)object;
            ArrayList<TLRPC.Chat> chats = updates.chats;
            int size = chats.size();
            int i = 0;
            // The cached chat objects are patched before processUpdates, so the updates it applies
            // already carry the new state.
            while (i < size) {
                TLRPC.Chat chat = chats.get(i);
                i++;
                if (chat.id == l) {
                    // in_news ends up true only for a news request that is not a leave; a leave
                    // always clears it.
                    chat.in_news = news && !leave;
                    if (leave) {
                        chat.left = true;
                    }
                }
            }
            controller.getMessagesController().processUpdates(updates, false);
        }
        // The result task is posted after any update processing, and also when the request failed.
        AndroidUtilities.runOnUIThread(new ParticipantResultTask(controller, notParticipant, tL_error, object, l, news, leave, this.forceRefresh, this.request));
    }
}

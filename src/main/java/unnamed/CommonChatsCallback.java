package unnamed;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.MessagesController;
import org.telegram.tgnet.RequestDelegate;
import org.telegram.tgnet.TLObject;
import org.telegram.tgnet.TLRPC;

/**
 * Answer to a paged list request: owner is the list that sent it, requestId holds the id the send
 * returned, and firstPage tells whether the list was empty when it asked. The kind picks the list.
 */
public final class CommonChatsCallback implements RequestDelegate {
    public final byte kind;
    public final Object owner;
    public final int[] requestId;
    public final boolean firstPage;

    public CommonChatsCallback(Object owner, int[] requestId, boolean firstPage, byte kind) {
        this.kind = kind;
        this.owner = owner;
        this.requestId = requestId;
        this.firstPage = firstPage;
    }

    @Override
    public final void run(TLObject response, TLRPC.TL_error error) {
        switch (kind) {
            case 9:
                AndroidUtilities.runOnUIThread(() -> {
                    CommonChatsLoader loader = (CommonChatsLoader) owner;
                    // An answer to a request the loader no longer waits for is dropped.
                    if (requestId[0] != loader.requestId) {
                        return;
                    }
                    loader.loading = false;
                    loader.requestId = -1;
                    if (response instanceof TLRPC.messages_Chats) {
                        TLRPC.messages_Chats res = (TLRPC.messages_Chats) response;
                        MessagesController.getInstance(loader.accountId).putChats(res.chats, false);
                        loader.chatList.addAll(res.chats);
                        loader.loadedCount = loader.chatList.size();
                        // A page shorter than the limit asked for (15 first, 30 after) is the last.
                        loader.finished = res.chats.size() < (firstPage ? 15 : 30);
                    }
                });
                return;
            default:
                // Kind 12 (SavedStarGiftList): its owner shows no handling of the answer, so it does nothing.
                return;
        }
    }
}

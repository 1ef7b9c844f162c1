/*
 * A Runnable that sends one of two requests built from fields fixed at construction. Type 0 asks
 * the chat fragment's MessagesController for history, with a Runner on the fragment as callback.
 * Type 1 sends a unique star gift lookup for the slug on the given account. It hands the reply to
 * a TlResponseCallback that carries the same account, limit, slug and flag.
 */
package unnamed;

import org.telegram.messenger.ChatObject;
import org.telegram.messenger.MessagesController;
import org.telegram.tgnet.ConnectionsManager;
import org.telegram.tgnet.tl.TL_stars;

public final class RequestTask implements Runnable {
    public final byte type;
    public final Object payload;
    public final int accountId;
    public final boolean enabled;
    public final int limit;

    public RequestTask(ChatFragment3 fragment, int accountId, int limit, boolean enabled) {
        this.type = 0;
        this.payload = fragment;
        this.accountId = accountId;
        this.limit = limit;
        this.enabled = enabled;
    }

    public RequestTask(int accountId, int limit, String slug, boolean enabled) {
        this.type = 1;
        this.payload = slug;
        this.accountId = accountId;
        this.enabled = enabled;
        this.limit = limit;
    }

    @Override
    public final void run() {
        byte type = this.type;
        Object payload = this.payload;
        switch (type) {
            case 0:
                ChatFragment3 fragment = (ChatFragment3) payload;
                MessagesController msg = fragment.getMessagesController();
                long dialogId = fragment.dialogId;
                // For threaded chats the dialog id is passed a second time; otherwise 0 goes in
                // its place.
                long selfId = ChatObject.isThreaded(fragment.currentChat) ? fragment.dialogId : 0L;
                msg.requestHistory(dialogId, selfId, this.accountId, this.limit, this.enabled, new Runner(fragment, (byte) 6));
                return;
            default:
                String slug = (String) payload;
                TL_stars.getUniqueStarGift req = new TL_stars.getUniqueStarGift();
                req.slug = slug;
                int account = this.accountId;
                ConnectionsManager.getInstance(account).sendRequest(req,
                        new TlResponseCallback(account, this.limit, slug, this.enabled));
                return;
        }
    }
}

package unnamed;

import org.telegram.messenger.NotificationCenter;
import org.telegram.tgnet.TLObject;
import org.telegram.tgnet.tl.TL_account;

/**
 * A business-links answer applied on the UI thread (see RequestCallback). Kind 0: a link was
 * created and joins the list. Kind 1: the list was loaded; the tree has no type for the list
 * answer, so only the loaded mark is set. Both tell the screens that the links changed.
 */
public final class ResultRunnable implements Runnable {
    public final ResultOwner owner;
    public final TLObject response;
    public final byte kind;

    public ResultRunnable(ResultOwner owner, TLObject response, byte kind) {
        this.owner = owner;
        this.response = response;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 0) {
            if (!(response instanceof TL_account.TL_businessChatLink)) {
                return;
            }
            owner.links.add((TL_account.TL_businessChatLink) response);
        } else {
            owner.loaded = true;
        }
        NotificationCenter.getInstance(owner.account).postNotification(NotificationCenter.businessLinksUpdated);
    }
}

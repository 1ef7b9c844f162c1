/*
 * Handles the reply to a request for messages by looking for the entry whose id equals messageId.
 * A match is wrapped in a MessageObject for the owner's account and passed to processMessage with
 * notify and onDone. A message list without the match, or an error, instead posts a notification
 * task to the UI thread. Both kinds follow the same steps and differ only in the codes passed on:
 * 0 or 1 to MessageNotFoundRunnable, and 2 or 3 to ErrorNotifyTask.
 */
package unnamed;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.MessageObject;
import org.telegram.tgnet.RequestDelegate;
import org.telegram.tgnet.TLObject;
import org.telegram.tgnet.TLRPC;

public final class MessageFetchCallback implements RequestDelegate {
    /**
     * 0 selects codes 0 and 2, and any other value selects 1 and 3.
     */
    public final byte kind;
    public final Runnable onDone;
    public final ChatOwner owner;
    public final boolean notify;
    public final int messageId;

    public MessageFetchCallback(ChatOwner owner, int messageId, boolean notify, Runnable onDone, byte kind) {
        this.kind = kind;
        this.owner = owner;
        this.messageId = messageId;
        this.notify = notify;
        this.onDone = onDone;
    }

    @Override
    public final void run(TLObject response, TLRPC.TL_error error) {
        // Stays null when no returned entry matches messageId.
        TLRPC.Message message = null;
        switch (this.kind) {
            case 0:
                if (response instanceof TLRPC.messages_Messages) {
                    TLRPC.messages_Messages parsed = (TLRPC.messages_Messages) response;
                    // Linear scan that stops at the first match, so with duplicate ids the
                    // earliest entry wins.
                    for (int i = 0; i < parsed.messages.size(); i++) {
                        if (parsed.messages.get(i).id == this.messageId) {
                            message = parsed.messages.get(i);
                            break;
                        }
                    }
                    if (message != null) {
                        this.owner.processMessage(new MessageObject(this.owner.accountId, message, false, true), this.notify, this.onDone, true);
                        return;
                    } else {
                        AndroidUtilities.runOnUIThread(new MessageNotFoundRunnable(this.owner, (byte) 0));
                        return;
                    }
                } else if (error != null) {
                    AndroidUtilities.runOnUIThread(new ErrorNotifyTask(this.owner, error, (byte) 2));
                    return;
                } else {
                    return;
                }
            default:
                if (response instanceof TLRPC.messages_Messages) {
                    TLRPC.messages_Messages parsed = (TLRPC.messages_Messages) response;
                    for (int i = 0; i < parsed.messages.size(); i++) {
                        if (parsed.messages.get(i).id == this.messageId) {
                            message = parsed.messages.get(i);
                            break;
                        }
                    }
                    if (message == null) {
                        AndroidUtilities.runOnUIThread(new MessageNotFoundRunnable(this.owner, (byte) 1));
                        return;
                    }
                    this.owner.processMessage(new MessageObject(this.owner.accountId, message, false, true), this.notify, this.onDone, true);
                    return;
                } else if (error != null) {
                    AndroidUtilities.runOnUIThread(new ErrorNotifyTask(this.owner, error, (byte) 3));
                    return;
                } else {
                    return;
                }
        }
    }
}

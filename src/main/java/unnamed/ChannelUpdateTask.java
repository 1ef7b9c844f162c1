/*
 * Runnable that passes a new channel message update's pts and pts_count, together with the
 * message's channel id, to the account's messages controller for channel pts processing. The kind
 * byte picks a switch branch, and every kind makes the same call.
 */
package unnamed;

import org.telegram.messenger.SendMessagesHelper;
import org.telegram.tgnet.tl.TL_update;

public final class ChannelUpdateTask implements Runnable {

    public final byte kind;
    public final SendMessagesHelper account;
    public final TL_update.TL_updateNewChannelMessage message;

    public ChannelUpdateTask(SendMessagesHelper account, TL_update.TL_updateNewChannelMessage message, byte kind) {
        this.kind = kind;
        this.account = account;
        this.message = message;
    }

    @Override
    public final void run() {
        byte kind = this.kind;
        TL_update.TL_updateNewChannelMessage message = this.message;
        AccountHolder account = this.account;
        switch (kind) {
            case 0:
                // The channel id comes from message.message.peer_id, so the wrapped update must
                // carry a message with a peer id.
                account.getMessagesController().processChannelPts(message.pts, message.pts_count, message.message.peer_id.channel_id);
                return;
            default:
                account.getMessagesController().processChannelPts(message.pts, message.pts_count, message.message.peer_id.channel_id);
                return;
        }
    }
}

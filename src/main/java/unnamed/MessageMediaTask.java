/*
 * Stores a message in the account's media data controller under the key built from dialogId and 0.
 * The controller, dialog and message are fixed at construction. Both type values make the same
 * call, so type does not change the result.
 */
package unnamed;

import org.telegram.messenger.MessagesController;
import org.telegram.tgnet.TLRPC;

public final class MessageMediaTask implements Runnable {
    public final byte type;
    public final MessagesController host;
    public final long dialogId;
    public final TLRPC.TL_message message;

    public MessageMediaTask(MessagesController accountController, long dialogId, TLRPC.TL_message message, byte type) {
        this.type = type;
        this.host = accountController;
        this.dialogId = dialogId;
        this.message = message;
    }

    @Override
    public final void run() {
        byte type = this.type;
        TLRPC.TL_message message = this.message;
        long dialogId = this.dialogId;
        AccountHolder host = this.host;
        switch (type) {
            case 0:
                host.getMediaDataController().putMessage(DialogKey.of(dialogId, 0L), message);
                return;
            default:
                host.getMediaDataController().putMessage(DialogKey.of(dialogId, 0L), message);
                return;
        }
    }
}

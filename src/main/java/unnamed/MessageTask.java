/*
 * A Runnable that applies one SendMessagesHelper operation chosen by the action code. Actions 0
 * and 1 both remove the message by id and then update it with the silent flag. Any other code
 * processes the whole message.
 */
package unnamed;

import org.telegram.messenger.SendMessagesHelper;
import org.telegram.tgnet.TLRPC;

public final class MessageTask implements Runnable {
    public final byte action;
    public final SendMessagesHelper chat;
    public final TLRPC.Message message;
    public final boolean silent;

    public MessageTask(SendMessagesHelper chat, TLRPC.Message message, boolean silent, byte action) {
        this.action = action;
        this.chat = chat;
        this.message = message;
        this.silent = silent;
    }

    @Override
    public final void run() {
        switch (action) {
            case 0 -> {
                // The removal comes before the update for the same id.
                chat.removeMessage(message.id);
                chat.updateMessage(message.id, silent);
            }
            case 1 -> {
                chat.removeMessage(message.id);
                chat.updateMessage(message.id, silent);
            }
            default -> {
                chat.processMessage(message, silent);
            }
        }
    }
}

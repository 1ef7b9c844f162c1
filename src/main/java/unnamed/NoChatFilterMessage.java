/*
 * MessageObject built exactly as its parent is, except that canEditChat always returns false for
 * any chat and flag.
 */
package unnamed;

import org.telegram.messenger.MessageObject;
import org.telegram.tgnet.TLRPC;

public final class NoChatFilterMessage extends MessageObject {
    @Override
    public final boolean canEditChat(TLRPC.Chat chat, boolean z) {
        return false;
    }

    public NoChatFilterMessage(int accountNum, TLRPC.Message message, boolean generateLayout, boolean checkMediaExists) {
        super(accountNum, message, generateLayout, checkMediaExists);
    }
}

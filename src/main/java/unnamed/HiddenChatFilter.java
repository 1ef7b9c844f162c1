/*
 * A MessageObject built with the same four constructor arguments, whose canShowChat returns false
 * for every chat and flag.
 */
package unnamed;

import org.telegram.messenger.MessageObject;
import org.telegram.tgnet.TLRPC;

public final class HiddenChatFilter extends MessageObject {
    @Override
    public final boolean canShowChat(TLRPC.Chat chat, boolean z) {
        return false;
    }

    public HiddenChatFilter(int accountNum, TLRPC.Message message, boolean generateLayout, boolean checkMediaExists) {
        super(accountNum, message, generateLayout, checkMediaExists);
    }
}

package unnamed;

import org.telegram.messenger.MessageObject;
import org.telegram.tgnet.TLRPC;

public final class HiddenChatFilter extends MessageObject {
    @Override
    public final boolean canShowChat(TLRPC.Chat chat, boolean z) {
        return false;
    }

    public HiddenChatFilter(int i, TLRPC.Message message, boolean z, boolean z2) {
        super(i, message, z, z2);
    }
}

package unnamed;

import org.telegram.messenger.MessageObject;
import org.telegram.tgnet.TLRPC;

public final class NoChatFilterMessage extends MessageObject {
    @Override
    public final boolean canEditChat(TLRPC.Chat chat, boolean z) {
        return false;
    }

    public NoChatFilterMessage(int i, TLRPC.Message message, boolean z, boolean z2) {
        super(i, message, z, z2);
    }
}

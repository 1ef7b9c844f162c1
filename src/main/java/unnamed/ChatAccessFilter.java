/*
 * Participant search filter that keeps a TLRPC.Chat only when ChatObject.isEligible accepts it and
 * passes every object of any other type.
 */
package unnamed;

import org.telegram.messenger.ChatObject;
import org.telegram.tgnet.TLObject;
import org.telegram.tgnet.TLRPC;

public final class ChatAccessFilter extends ParticipantSearcher {
    public ChatAccessFilter(boolean enabled) {
        super(enabled);
    }

    @Override
    public final boolean accepts(TLObject object) {
        if (object instanceof TLRPC.Chat) {
            return ChatObject.isEligible((TLRPC.Chat) object);
        }
        return true;
    }
}

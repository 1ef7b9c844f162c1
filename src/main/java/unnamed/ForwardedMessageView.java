/*
 * A MessageObject that passes its constructor arguments straight to the superclass and reports
 * itself as a stub message, never as a regular message.
 */
package unnamed;

import org.telegram.messenger.MessageObject;
import org.telegram.tgnet.TLRPC;

public final class ForwardedMessageView extends MessageObject {
    public ForwardedMessageView(int accountIndex, TLRPC.Message message, boolean isUI, boolean calculate) {
        super(accountIndex, message, isUI, calculate);
    }

    @Override
    public final boolean isStubMessage() {
        return true;
    }

    @Override
    public final boolean isRegularMessage() {
        return false;
    }
}

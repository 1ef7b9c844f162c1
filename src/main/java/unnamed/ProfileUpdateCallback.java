package unnamed;

import org.telegram.tgnet.RequestDelegate;
import org.telegram.tgnet.TLObject;
import org.telegram.tgnet.TLRPC;

/**
 * Answer handler of requests whose senders have already applied the change locally (profile name,
 * session settings, pinned gifts, reply order): the server's answer needs no further step.
 */
public final class ProfileUpdateCallback implements RequestDelegate {
    public final byte kind;

    public ProfileUpdateCallback(byte kind) {
        this.kind = kind;
    }

    @Override
    public void run(TLObject response, TLRPC.TL_error error) {
    }
}

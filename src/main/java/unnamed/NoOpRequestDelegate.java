/*
 * Request callback that ignores both the response and any error it receives.
 */
package unnamed;

import org.telegram.tgnet.RequestDelegate;
import org.telegram.tgnet.TLObject;
import org.telegram.tgnet.TLRPC;

public final class NoOpRequestDelegate implements RequestDelegate {
    @Override
    public void run(TLObject response, TLRPC.TL_error error) {
    }
}

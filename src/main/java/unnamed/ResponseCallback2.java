/*
 * A request callback that ignores both the response and the error. It posts a SwitchEventTask to
 * the UI thread, carrying itself, its key and the switch value 23.
 */
package unnamed;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.tgnet.RequestDelegate;
import org.telegram.tgnet.TLObject;
import org.telegram.tgnet.TLRPC;

public final class ResponseCallback2 implements RequestDelegate {
    public final RequestOwner owner;
    public final String key;

    public ResponseCallback2(RequestOwner owner, String key) {
        this.owner = owner;
        this.key = key;
    }

    @Override
    public final void run(TLObject response, TLRPC.TL_error error) {
        final byte switchValue = (byte) 23;
        final ResponseCallback2 me = this;
        String idValueParam = me.key;
        SwitchEventTask switchEventTask = new SwitchEventTask(me, idValueParam, switchValue);
        AndroidUtilities.runOnUIThread(switchEventTask);
    }
}

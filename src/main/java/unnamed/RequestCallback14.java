/*
 * RequestDelegate that, once the reply arrives, posts a UI-thread task for its PanelState chosen
 * by action. Action 0 hands the error and response to a DispatchTask7 with mode 16. Action 1 posts
 * PanelTask 1, and any other value posts PanelTask 4.
 */
package unnamed;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.tgnet.RequestDelegate;
import org.telegram.tgnet.TLObject;
import org.telegram.tgnet.TLRPC;

public final class RequestCallback14 implements RequestDelegate {
    public final byte action;
    public final PanelState owner;

    public RequestCallback14(PanelState panelState, byte action) {
        this.action = action;
        this.owner = panelState;
    }

    @Override
    public final void run(TLObject response, TLRPC.TL_error error) {
        byte action = this.action;
        PanelState panelState = this.owner;
        switch (action) {
            case 0:
                AndroidUtilities.runOnUIThread(new DispatchTask7(panelState, error, response, (byte) 16));
                break;
            case 1:
                // Actions other than 0 drop the response and error.
                AndroidUtilities.runOnUIThread(new PanelTask(panelState, (byte) 1));
                break;
            default:
                AndroidUtilities.runOnUIThread(new PanelTask(panelState, (byte) 4));
                break;
        }
    }
}

/*
 * Network request callback that moves the handling of a reply onto the UI thread for a request
 * fragment. The kind byte picks which task is posted: kind 0 and any unlisted kind post a response
 * task with variant 0 or 1, kind 1 posts a result task carrying both the error and the response,
 * and kind 2 posts an error task. Nothing else is done on the calling thread.
 */
package unnamed;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.tgnet.RequestDelegate;
import org.telegram.tgnet.TLObject;
import org.telegram.tgnet.TLRPC;
import org.telegram.ui.RequestFragment;

public final class RequestResultDispatcher implements RequestDelegate {
    public final byte kind;
    public final RequestFragment fragment;

    public RequestResultDispatcher(RequestFragment fragment, byte kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void run(TLObject response, TLRPC.TL_error error) {
        byte b = this.kind;
        RequestFragment p = this.fragment;
        switch (b) {
            case 0: {
                AndroidUtilities.runOnUIThread(new ResponseTask(p, response, (byte) 0));
            } break;
            case 1: {
                AndroidUtilities.runOnUIThread(new ResultTask(p, error, response, (byte) 0));
            } break;
            case 2: {
                AndroidUtilities.runOnUIThread(new ErrorTask(p, error, (byte) 19));
            } break;
            default: {
                AndroidUtilities.runOnUIThread(new ResponseTask(p, response, (byte) 1));
            } break;
        }
    }
}

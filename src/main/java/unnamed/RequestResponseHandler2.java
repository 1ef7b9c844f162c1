/*
 * Receives a network reply and passes the response, together with the request context held here,
 * to a ResponseTask3 posted to the UI thread. The kind byte selects the task's kind, and the error
 * argument is not forwarded.
 */
package unnamed;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.LocaleController;
import org.telegram.tgnet.RequestDelegate;
import org.telegram.tgnet.TLObject;
import org.telegram.tgnet.TLRPC;

public final class RequestResponseHandler2 implements RequestDelegate {
    public final byte kind;
    public final LocaleController controller;
    public final String key;
    public final TaskQueue queue;
    public final RequestListener2 listener;
    public final int requestId;
    public final RequestCallback callback;

    /**
     * The kind byte comes last. Every other argument is stored as given and handed unchanged to
     * the task.
     */
    public RequestResponseHandler2(LocaleController localeController, String str, TaskQueue taskQueue, RequestListener2 requestListener2, int requestId, RequestCallback requestCallback, byte b) {
        this.kind = b;
        this.controller = localeController;
        this.key = str;
        this.queue = taskQueue;
        this.listener = requestListener2;
        this.requestId = requestId;
        this.callback = requestCallback;
    }

    @Override
    public final void run(TLObject tLObject, TLRPC.TL_error tL_error) {
        // Kinds are swapped on the way through: kind 0 here builds a task of kind 1, and any other
        // value builds a task of kind 0.
        switch (this.kind) {
            case 0:
                AndroidUtilities.runOnUIThread(new ResponseTask3(this.controller, this.key, this.queue, tLObject, this.listener, this.requestId, this.callback, (byte) 1));
                return;
            default:
                AndroidUtilities.runOnUIThread(new ResponseTask3(this.controller, this.key, this.queue, tLObject, this.listener, this.requestId, this.callback, (byte) 0));
                return;
        }
    }
}

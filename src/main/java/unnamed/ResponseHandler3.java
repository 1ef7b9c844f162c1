/*
 * Receives the server's answer to a language-pack request and posts a ResponseTask to the UI
 * thread. That task carries the locale controller, key, queue, pack, index and listener captured
 * at construction, along with the response.
 */
package unnamed;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.LocaleController;
import org.telegram.tgnet.RequestDelegate;
import org.telegram.tgnet.TLObject;
import org.telegram.tgnet.TLRPC;

public final class ResponseHandler3 implements RequestDelegate {

    public final LocaleController localeController;
    public final String key;
    public final TaskQueue taskQueue;
    public final LanguagePack languagePack;
    public final int index;
    public final RequestListener2 requestListener;
    public final byte type;

    public ResponseHandler3(LocaleController localeController, String key, TaskQueue taskQueue, LanguagePack languagePack, int index, RequestListener2 requestListener, byte type) {
        this.type = type;
        this.localeController = localeController;
        this.key = key;
        this.taskQueue = taskQueue;
        this.languagePack = languagePack;
        this.index = index;
        this.requestListener = requestListener;
    }

    @Override
    public final void run(TLObject response, TLRPC.TL_error error) {
        byte type = this.type;
        String key = this.key;
        Object queue = this.taskQueue;
        Object pack = this.languagePack;
        Object listener = this.requestListener;
        Object controller = this.localeController;
        // The stored type only picks the ResponseTask's own type: 0 stays 0, and any other value
        // becomes 1. Only the response object is forwarded to the task; the error argument is not
        // passed on.
        if (type != 0) {
            AndroidUtilities.runOnUIThread(new ResponseTask((LocaleController) controller, key, (TaskQueue) queue, response, (LanguagePack) pack, this.index, (RequestListener2) listener, (byte) 1));
        } else {
            AndroidUtilities.runOnUIThread(new ResponseTask((LocaleController) controller, key, (TaskQueue) queue, response, (LanguagePack) pack, this.index, (RequestListener2) listener, (byte) 0));
        }
    }
}

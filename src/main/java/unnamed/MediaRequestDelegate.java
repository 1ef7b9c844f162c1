/*
 * Receives a network request's result and moves it to the UI thread, wrapping the response with
 * the helper, input media and send callback in a MediaResultRunnable whose type byte comes from
 * this delegate's type.
 */
package unnamed;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.SendMessagesHelper;
import org.telegram.tgnet.RequestDelegate;
import org.telegram.tgnet.TLObject;
import org.telegram.tgnet.TLRPC;

public final class MediaRequestDelegate implements RequestDelegate {
    public final byte type;
    public final SendMessagesHelper request;
    public final TLRPC.InputMedia media;
    public final MediaSendCallback callback;

    public MediaRequestDelegate(SendMessagesHelper request, TLRPC.InputMedia media, MediaSendCallback callback, byte type) {
        this.type = type;
        this.request = request;
        this.media = media;
        this.callback = callback;
    }

    @Override
    public void run(TLObject res, TLRPC.TL_error error) {
        // Type 0 passes 0 and every other value passes 1, so MediaResultRunnable only sees those
        // two; the error argument is not passed on.
        switch (type) {
            case 0:
                AndroidUtilities.runOnUIThread(new MediaResultRunnable(request, res, media, callback, (byte) 0));
                break;

            default:
                AndroidUtilities.runOnUIThread(new MediaResultRunnable(request, res, media, callback, (byte) 1));
                break;
        }
    }
}

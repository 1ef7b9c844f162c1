/*
 * Network request callback whose kind byte decides how a response is handled for one account. Most
 * kinds hand the response to a ResponseTask variant on the UI thread. Kind 1 applies the returned
 * updates and posts a status task for success or failure. Kind 3 posts the error and response
 * together, kind 7 posts only non-null sticker sets, and kind 8 processes a premium promo
 * directly, using the current time in seconds.
 */
package unnamed;

import org.telegram.messenger.AccountInstance;
import org.telegram.messenger.AndroidUtilities;
import org.telegram.tgnet.RequestDelegate;
import org.telegram.tgnet.TLObject;
import org.telegram.tgnet.TLRPC;

public final class RequestResultCallback implements RequestDelegate {

    public final byte kind;
    public final AccountInstance controller;

    public RequestResultCallback(AccountInstance controller, byte kind) {
        this.kind = kind;
        this.controller = controller;
    }

    @Override
    public final void run(TLObject response, TLRPC.TL_error error) {
        switch (this.kind) {
            case 0:
                AndroidUtilities.runOnUIThread(new ResponseTask(this.controller, response, (byte) 0));
                break;
            case 1:
                // On error, only status variant 9 is posted. On success, the updates are processed
                // here, on the calling thread, before variant 10 is posted.
                if (error != null) {
                    AndroidUtilities.runOnUIThread(new StatusTask(this.controller, (byte) 9));
                } else {
                    this.controller.getMessagesController().processUpdates((TLRPC.Updates) response, false);
                    AndroidUtilities.runOnUIThread(new StatusTask(this.controller, (byte) 10));
                }
                break;
            case 2:
                AndroidUtilities.runOnUIThread(new ResponseTask(this.controller, response, (byte) 1));
                break;
            case 3:
                AndroidUtilities.runOnUIThread(new TransitionStarter(this.controller, error, response, (byte) 0));
                break;
            case 4:
                AndroidUtilities.runOnUIThread(new ResponseTask(this.controller, response, (byte) 2));
                break;
            case 5:
                AndroidUtilities.runOnUIThread(new ResponseTask(this.controller, response, (byte) 5));
                break;
            case 6:
                AndroidUtilities.runOnUIThread(new ResponseTask(this.controller, response, (byte) 4));
                break;
            case 7:
                // A null response posts nothing. The cast assumes any non-null response is a
                // sticker set.
                if (response != null) {
                    final TLRPC.TL_messages_stickerSet stickerSet = (TLRPC.TL_messages_stickerSet) response;
                    AndroidUtilities.runOnUIThread(new StickerSetSaveTask(this.controller, stickerSet, (byte) 0));
                }
                break;
            case 8:
                // Unix time in seconds, taken when the callback runs. Responses of any other type
                // are ignored.
                int now = (int) (System.currentTimeMillis() / 1000L);
                if (response instanceof TLRPC.TL_help_premiumPromo) {
                    this.controller.processPremiumPromo((TLRPC.TL_help_premiumPromo) response, now, false);
                }
                break;
            // Every kind above 8 uses ResponseTask variant 3.
            default:
                AndroidUtilities.runOnUIThread(new ResponseTask(this.controller, response, (byte) 3));
                break;
        }
    }
}

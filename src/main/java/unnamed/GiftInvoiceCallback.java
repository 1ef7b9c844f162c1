/*
 * RequestDelegate for a premium star gift invoice request. It holds nine values captured when the
 * request is made. When the network reply arrives, it builds a StarsInvoiceSender from those
 * values plus the reply object and error, and posts it to the UI thread, where all handling
 * happens.
 */
package unnamed;

import android.content.Context;

import org.telegram.messenger.AccountInstance;
import org.telegram.messenger.AndroidUtilities;
import org.telegram.tgnet.RequestDelegate;
import org.telegram.tgnet.TLObject;
import org.telegram.tgnet.TLRPC;

public final class GiftInvoiceCallback implements RequestDelegate {
    public final AccountInstance controller;
    public final BiConsumerCallback dialog;
    public final TLRPC.TL_inputInvoicePremiumGiftStars invoice;
    public final Context context;
    public final RenderHost theme;
    public final String slug;
    public final long starCount;
    /**
     * Captured at construction and kept apart from the object given to run; the sender receives
     * both.
     */
    public final TLObject response;
    public final TLRPC.TL_textWithEntities message;

    public GiftInvoiceCallback(AccountInstance controller, BiConsumerCallback dialog, TLRPC.TL_inputInvoicePremiumGiftStars invoice, Context context, RenderHost theme, String slug, long starCount, TLObject response, TLRPC.TL_textWithEntities message) {
        this.controller = controller;
        this.dialog = dialog;
        this.invoice = invoice;
        this.context = context;
        this.theme = theme;
        this.slug = slug;
        this.starCount = starCount;
        this.response = response;
        this.message = message;
    }

    @Override
    public final void run(TLObject object, TLRPC.TL_error error) {
        // No work is done on the calling thread; the reply object and error go unchanged into the
        // UI task.
        AndroidUtilities.runOnUIThread(new StarsInvoiceSender(this.controller, object, error, this.dialog, this.invoice, this.context, this.theme, this.slug, this.starCount, this.response, this.message));
    }
}

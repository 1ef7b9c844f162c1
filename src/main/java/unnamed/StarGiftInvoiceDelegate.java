/*
 * Request callback that captures, when the star gift invoice request is sent, the account, the
 * payment callback, the invoice, the UI context, the sheet and the gift's settings. Those settings
 * are the slug, the gift, anonymity, saving to the profile, the star count and the message. When a
 * reply arrives, run bundles all of these with the response and the error into one
 * StarGiftInvoiceResultTask.
 */
package unnamed;

import android.content.Context;

import org.telegram.messenger.AccountInstance;
import org.telegram.messenger.AndroidUtilities;
import org.telegram.tgnet.RequestDelegate;
import org.telegram.tgnet.TLObject;
import org.telegram.tgnet.TLRPC;
import org.telegram.tgnet.tl.TL_stars;

// Handles the response to a star gift invoice request on the UI thread.
public final class StarGiftInvoiceDelegate implements RequestDelegate {
    public final AccountInstance request;
    public final GiftPaymentCallback paymentCallback;
    public final TLRPC.TL_inputInvoiceStarGift invoice;
    public final Context context;
    public final RenderHost sheet;
    public final String slug;
    public final TL_stars.StarGift starGift;
    public final boolean anonymous;
    public final boolean saveToProfile;
    public final long stars;
    public final TLRPC.TL_textWithEntities message;

    public StarGiftInvoiceDelegate(AccountInstance request, GiftPaymentCallback paymentCallback, TLRPC.TL_inputInvoiceStarGift invoice,
                            Context context, RenderHost sheet, String slug, TL_stars.StarGift starGift,
                            boolean anonymous, boolean saveToProfile, long stars, TLRPC.TL_textWithEntities message) {
        this.request = request;
        this.paymentCallback = paymentCallback;
        this.invoice = invoice;
        this.context = context;
        this.sheet = sheet;
        this.slug = slug;
        this.starGift = starGift;
        this.anonymous = anonymous;
        this.saveToProfile = saveToProfile;
        this.stars = stars;
        this.message = message;
    }

    @Override
    public final void run(TLObject response, TLRPC.TL_error error) {
        // Neither the response nor the error is examined here; both go to the task exactly as
        // received, even when one of them is null.
        AndroidUtilities.runOnUIThread(new StarGiftInvoiceResultTask(request, response, error, paymentCallback, invoice, context, sheet, slug, starGift, anonymous, saveToProfile, stars, message));
    }
}

/*
 * Request callback that keeps all the values a payment-form completion needs and, when a response
 * arrives, passes the response and error together with them to a RequestCompletion posted through
 * AndroidUtilities.runOnUIThread.
 */
package unnamed;

import android.content.Context;

import org.telegram.messenger.AccountInstance;
import org.telegram.messenger.AndroidUtilities;
import org.telegram.tgnet.RequestDelegate;
import org.telegram.tgnet.TLObject;
import org.telegram.tgnet.TLRPC;
import org.telegram.tgnet.tl.TL_stars;

public final class StreamRequestDelegate implements RequestDelegate {

    public final AccountInstance presenter;
    public final BiConsumerCallback billing;
    public final Context context;
    public final RenderHost session;
    public final long formId;
    public final String slug;
    public final TLRPC.TL_payments_paymentFormStarGift paymentForm;
    public final TL_stars.StarGift giftInfo;
    public final long giftId;
    public final TLRPC.TL_textWithEntities message;
    public final boolean anonymous;

    /**
     * All eleven values are stored exactly as given, with no checks, so the completion receives
     * the same objects the caller passed.
     */
    public StreamRequestDelegate(AccountInstance presenter,
                          BiConsumerCallback billing,
                          Context context,
                          RenderHost session,
                          long formId,
                          String slug,
                          TLRPC.TL_payments_paymentFormStarGift paymentForm,
                          TL_stars.StarGift giftInfo,
                          long giftId,
                          TLRPC.TL_textWithEntities message,
                          boolean anonymous) {
        this.presenter = presenter;
        this.billing = billing;
        this.context = context;
        this.session = session;
        this.formId = formId;
        this.slug = slug;
        this.paymentForm = paymentForm;
        this.giftInfo = giftInfo;
        this.giftId = giftId;
        this.message = message;
        this.anonymous = anonymous;
    }

    @Override
    public final void run(TLObject response, TLRPC.TL_error error) {
        // Nothing is inspected here: response and error are forwarded untouched, placed right
        // after presenter, followed by the captured fields in constructor order.
        AndroidUtilities.runOnUIThread(new RequestCompletion(this.presenter,
            response,
            error,
            this.billing,
            this.context,
            this.session,
            this.formId,
            this.slug,
            this.paymentForm,
            this.giftInfo,
            this.giftId,
            this.message,
            this.anonymous));
    }
}

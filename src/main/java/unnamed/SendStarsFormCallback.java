package unnamed;

import android.content.Context;

import org.telegram.messenger.AccountInstance;
import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.Utilities;
import org.telegram.tgnet.RequestDelegate;
import org.telegram.tgnet.TLObject;
import org.telegram.tgnet.TLRPC;

/**
 * The reply to sending the Stars payment form of a gifted Stars invoice (sent by StarsInvoiceSender).
 * On the UI thread a payment result hands its updates to the account and completes the callback
 * with true; any other reply shows the error text (FAILED_SEND_STARS when there is no error) and
 * completes it with false.
 */
public final class SendStarsFormCallback implements RequestDelegate {
    public final AccountInstance account;
    public final BiConsumerCallback callback;
    public final Context context;
    public final RenderHost owner;
    public final long stars;
    public final String name;
    public final long userId;
    public final TLObject paymentForm;
    public final TLRPC.TL_textWithEntities message;

    public SendStarsFormCallback(AccountInstance account, BiConsumerCallback callback, Context context, RenderHost owner, long stars, String name, long userId, TLObject paymentForm, TLRPC.TL_textWithEntities message) {
        this.account = account;
        this.callback = callback;
        this.context = context;
        this.owner = owner;
        this.stars = stars;
        this.name = name;
        this.userId = userId;
        this.paymentForm = paymentForm;
        this.message = message;
    }

    @Override
    public final void run(TLObject response, TLRPC.TL_error error) {
        AndroidUtilities.runOnUIThread(() -> {
            if (response instanceof TLRPC.TL_payments_paymentResult) {
                Utilities.stageQueue.postRunnable(new PaymentResultRunnable(account, (TLRPC.TL_payments_paymentResult) response, (byte) 1));
                callback.accept(Boolean.TRUE, null);
            } else {
                AccountInstance.showError(error == null ? "FAILED_SEND_STARS" : error.text);
                callback.accept(Boolean.FALSE, null);
            }
        });
    }
}

/*
 * Handles the reply to a Stars payment-form request. When the reply is a
 * TL_payments_paymentFormStars, it sends a TL_payments_sendStarsForm for the gift invoice;
 * otherwise it shows an error and reports failure through the callback. The form's labeled prices
 * are summed into a total. That total is passed with the account, callback, context, owner, name,
 * user id, payment form and message to a SendStarsFormCallback, which receives the send result.
 * All inputs are captured in the constructor, and run() reads each of them.
 */
package unnamed;

import android.content.Context;

import java.util.ArrayList;

import org.telegram.messenger.AccountInstance;
import org.telegram.tgnet.ConnectionsManager;
import org.telegram.tgnet.TLObject;
import org.telegram.tgnet.TLRPC;
import org.telegram.tgnet.tl.TL_stars;

public final class StarsInvoiceSender implements Runnable {
    public final AccountInstance account;
    public final TLObject response;
    public final TLRPC.TL_error error;
    public final BiConsumerCallback callback;
    public final TLRPC.TL_inputInvoicePremiumGiftStars giftInvoice;
    public final Context context;
    public final RenderHost owner;
    public final String name;
    public final long userId;
    public final TLObject paymentForm;
    public final TLRPC.TL_textWithEntities message;

    public StarsInvoiceSender(AccountInstance account, TLObject response, TLRPC.TL_error error, BiConsumerCallback callback, TLRPC.TL_inputInvoicePremiumGiftStars giftInvoice, Context context, RenderHost owner, String name, long userId, TLObject paymentForm, TLRPC.TL_textWithEntities message) {
        this.account = account;
        this.response = response;
        this.error = error;
        this.callback = callback;
        this.giftInvoice = giftInvoice;
        this.context = context;
        this.owner = owner;
        this.name = name;
        this.userId = userId;
        this.paymentForm = paymentForm;
        this.message = message;
    }

    @Override
    public final void run() {
        TLObject response = this.response;
        if(!(response instanceof TLRPC.TL_payments_paymentFormStars)) {
            TLRPC.TL_error error = this.error;
            // A null error falls back to the NO_PAYMENT_FORM text; the callback then gets FALSE
            // with a null second argument, and no request is sent.
            AccountInstance.showError(error == null ? "NO_PAYMENT_FORM" : error.text);
            this.callback.accept(Boolean.FALSE, null);
            return;
        }

        TLRPC.PaymentForm form = (TLRPC.TL_payments_paymentFormStars)response;
        TL_stars.TL_payments_sendStarsForm request = new TL_stars.TL_payments_sendStarsForm();
        // The send request reuses the form id of the received form together with the stored gift
        // invoice.
        request.form_id = form.form_id;
        request.invoice = this.giftInvoice;
        ArrayList<TLRPC.TL_labeledPrice> prices = form.invoice.prices;
        long total = 0L;
        // Amounts are summed as longs; e.g. prices of 50 and 25 give 75, and an empty list gives
        // 0.
        for(int i = 0; i < prices.size(); i++) {
            total += prices.get(i).amount;
        }

        // The request goes through the ConnectionsManager for this account's currentAccount index.
        ConnectionsManager connectionsManager = ConnectionsManager.getInstance(this.account.currentAccount);
        connectionsManager.sendRequest(request, new SendStarsFormCallback(this.account, this.callback, this.context, this.owner, total, this.name, this.userId, this.paymentForm, this.message));
    }
}

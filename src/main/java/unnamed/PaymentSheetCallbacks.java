/*
 * Receives results from a payment sheet and writes them into a PaymentForm. Only
 * onCredentialsEntered has a body; the other three callbacks do nothing.
 */
package unnamed;

import android.view.View;

import org.telegram.messenger.LocaleController;
import org.telegram.tgnet.TLRPC;
import org.telegram.tgnet.tl.TL_account;
import org.telegram.ui.PaymentForm;

public final class PaymentSheetCallbacks implements PaymentSheetListener {
    public final PaymentForm sheet;
    public final Runnable callback;

    public PaymentSheetCallbacks(PaymentForm pVar, Runnable runnable) {
        this.sheet = pVar;
        this.callback = runnable;
    }

    @Override
    public final boolean onCredentialsEntered(String str, String str2, boolean z, TLRPC.TL_inputPaymentCredentialsGooglePay tL_inputPaymentCredentialsGooglePay, TLRPC.TL_paymentSavedCredentialsCard tL_paymentSavedCredentialsCard) {
        PaymentForm pVar = this.sheet;
        pVar.savedCredentials = tL_paymentSavedCredentialsCard;
        pVar.paymentJson = str;
        pVar.saveCard = z;
        pVar.cardTitle = str2;
        pVar.googlePayCredentials = tL_inputPaymentCredentialsGooglePay;
        DetailRowView[] detailRowViewArr = pVar.detailRows;
        View view = detailRowViewArr[0];
        if (view != null) {
            view.setVisibility(0);
            // Uppercases the title's first character using the default locale, for example "visa
            // 1234" becomes "Visa 1234". A null title stays null, and a one-character title is
            // left unchanged because of the length > 1 test.
            detailRowViewArr[0].bind(pVar.cardTitle == null ? null : pVar.cardTitle.length() > 1 ? pVar.cardTitle.substring(0, 1).toUpperCase() + pVar.cardTitle.substring(1) : pVar.cardTitle, 2131232606, LocaleController.getString(2131745843, null), true);
            // The second row is only shown when the first row exists, since this check sits inside
            // the first row's null check.
            View view2 = detailRowViewArr[1];
            if (view2 != null) {
                view2.setVisibility(0);
            }
        }
        Runnable runnable = this.callback;
        if (runnable == null) {
            return false;
        }
        runnable.run();
        return false;
    }

    @Override
    public final void onInfoValidated(TLRPC.TL_payments_validateRequestedInfo tL_payments_validateRequestedInfo) {
    }

    @Override
    public final void onPasswordLoaded(TL_account.Password password) {
    }

    @Override
    public final void onDismissed() {
    }
}

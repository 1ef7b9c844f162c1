/*
 * Connects a PaymentFormActivity to the PaymentFormDelegate callbacks, but only the requested-info
 * validation callback does anything. That callback stores the validation response on the activity
 * and then applies its info. Card selection always returns false, and the password and close
 * callbacks are empty.
 */
package unnamed;

import org.telegram.tgnet.TLRPC;
import org.telegram.tgnet.tl.TL_account;
import org.telegram.ui.PaymentFormActivity;

public final class PaymentFormCallbacks implements PaymentFormDelegate {

    public final PaymentFormActivity activity;

    public PaymentFormCallbacks(PaymentFormActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onCardSelected(String str, String str2, boolean z, TLRPC.TL_inputPaymentCredentialsGooglePay inputPaymentCredentialsGooglePay, TLRPC.TL_paymentSavedCredentialsCard tL_paymentSavedCredentialsCard) {
        return false;
    }

    @Override
    public void onRequestedInfoValidated(TLRPC.TL_payments_validateRequestedInfo tL_payments_validateRequestedInfo) {
        activity.validatedInfo = tL_payments_validateRequestedInfo;
        activity.applyRequestedInfo(tL_payments_validateRequestedInfo.info);
    }

    @Override
    public void onPasswordUpdated(TL_account.Password password) {

    }

    @Override
    public void onClosed() {

    }

}

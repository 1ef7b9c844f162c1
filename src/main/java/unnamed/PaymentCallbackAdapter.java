/*
 * Connects a PaymentFormFragment to the PaymentCallback interface. Only onInfoValidated acts: it
 * stores the validation result on the fragment and then applies its info. The cancellation and
 * password callbacks do nothing, and checkCredentials returns false.
 */
package unnamed;

import org.telegram.tgnet.TLRPC;
import org.telegram.tgnet.tl.TL_account;
import org.telegram.ui.PaymentFormFragment;

public final class PaymentCallbackAdapter implements PaymentCallback {

    public final PaymentFormFragment fragment;

    public PaymentCallbackAdapter(final PaymentFormFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onInfoValidated(final TLRPC.TL_payments_validateRequestedInfo payments_validateRequestedInfo_) {
        final PaymentFormFragment fragment = this.fragment;
        final PaymentFormFragment fragment2;
        fragment2 = fragment;
        // The result is stored before applyRequestedInfo runs, so the fragment already holds it
        // during that call.
        fragment.requestedInfoResult = payments_validateRequestedInfo_;
        fragment2.applyRequestedInfo(payments_validateRequestedInfo_.info);
    }

    @Override
    public void onCancelled() {
    }

    @Override
    public boolean checkCredentials(final String s, final String text, final boolean autoSaveConsent, final TLRPC.TL_inputPaymentCredentialsGooglePay TL_inputPaymentCredentialsGooglePay, final TLRPC.TL_paymentSavedCredentialsCard tl_paymentSavedCredentialsCard) {
        return false;
    }

    @Override
    public void onPasswordReceived(final TL_account.Password password) {
    }

}

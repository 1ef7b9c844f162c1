package unnamed;

import org.telegram.tgnet.TLRPC;
import org.telegram.tgnet.tl.TL_account;

/** Told what the payment form collected: the card or saved credentials chosen, the validated order info, the account password, and its closing. */
public interface PaymentFormDelegate {

    boolean onCardSelected(String str, String str2, boolean z, TLRPC.TL_inputPaymentCredentialsGooglePay inputPaymentCredentialsGooglePay, TLRPC.TL_paymentSavedCredentialsCard tL_paymentSavedCredentialsCard);

    void onRequestedInfoValidated(TLRPC.TL_payments_validateRequestedInfo tL_payments_validateRequestedInfo);

    void onPasswordUpdated(TL_account.Password password);

    void onClosed();
}

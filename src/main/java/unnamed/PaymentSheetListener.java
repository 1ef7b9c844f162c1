package unnamed;

import org.telegram.tgnet.TLRPC;
import org.telegram.tgnet.tl.TL_account;

/** Told what the payment sheet collected: the card or saved credentials entered, the validated order info, the account password, and its dismissal. */
public interface PaymentSheetListener {

    boolean onCredentialsEntered(String paymentJson, String cardTitle, boolean saveCard, TLRPC.TL_inputPaymentCredentialsGooglePay tL_inputPaymentCredentialsGooglePay, TLRPC.TL_paymentSavedCredentialsCard tL_paymentSavedCredentialsCard);

    void onInfoValidated(TLRPC.TL_payments_validateRequestedInfo tL_payments_validateRequestedInfo);

    void onPasswordLoaded(TL_account.Password password);

    void onDismissed();
}

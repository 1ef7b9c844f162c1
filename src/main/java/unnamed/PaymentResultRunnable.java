/*
 * Keeps a payment result and an account so the result's updates can be applied later, when run is
 * called. The constructor only stores references, so the updates field is read at run time, not at
 * construction. Every branch of the switch makes the same call, so no value of kind changes the
 * outcome.
 */
package unnamed;

import org.telegram.messenger.AccountInstance;
import org.telegram.messenger.MessagesController;
import org.telegram.tgnet.TLRPC;

/**
 * Hands the updates of a payment result to the account's MessagesController.
 */
public final class PaymentResultRunnable implements Runnable {
    public final byte kind;
    /**
     * Only its currentAccount field is read, to pick the MessagesController instance.
     */
    public final AccountInstance presenter;
    /**
     * Only its updates field is read, and it is passed with false as the second argument.
     */
    public final TLRPC.TL_payments_paymentResult paymentResult;

    public PaymentResultRunnable(AccountInstance presenter, TLRPC.TL_payments_paymentResult paymentResult, byte kind) {
        this.kind = kind;
        this.presenter = presenter;
        this.paymentResult = paymentResult;
    }

    @Override
    public final void run() {
        byte kind = this.kind;
        TLRPC.TL_payments_paymentResult paymentResult = this.paymentResult;
        AccountInstance presenter = this.presenter;
        switch (kind) {
            case 0:
                {
                    MessagesController.getInstance(presenter.currentAccount).processUpdates(paymentResult.updates, false);
                    break;
                }
            case 1:
                MessagesController.getInstance(presenter.currentAccount).processUpdates(paymentResult.updates, false);
                break;
            case 2:
                MessagesController.getInstance(presenter.currentAccount).processUpdates(paymentResult.updates, false);
                break;
            case 3:
                MessagesController.getInstance(presenter.currentAccount).processUpdates(paymentResult.updates, false);
                break;
            default:
                MessagesController.getInstance(presenter.currentAccount).processUpdates(paymentResult.updates, false);
                break;
        }
    }


}

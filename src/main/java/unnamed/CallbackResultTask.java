/*
 * Runnable that gives a BiConsumerCallback a fixed outcome chosen by a code byte. Some codes
 * report a cancelled, empty or failed result directly. One logs and reposts itself to the UI
 * thread, and the rest pass the callback to a WalletEngine2 request.
 */
package unnamed;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.ui.Wallet.WalletEngine2;

public final class CallbackResultTask implements Runnable {
    public final byte code;
    public final BiConsumerCallback callback;

    /**
     * This form always gets code 0, which logs the closed password request and reports
     * WALLET_SEND_CANCELLED.
     */
    public CallbackResultTask(org.telegram.ui.Wallet.WalletLog walletLog, BiConsumerCallback callback) {
        this.code = 0;
        this.callback = callback;
    }

    public CallbackResultTask(BiConsumerCallback callback, byte code) {
        this.code = code;
        this.callback = callback;
    }

    @Override
    public final void run() {
        switch (this.code) {
            case 0:
                org.telegram.ui.Wallet.WalletLog.log("getSecretPhrase: password request closed without a result");
                this.callback.accept(null, "WALLET_SEND_CANCELLED");
                return;
            case 1:
                this.callback.accept(null, "CANCELLED");
                return;
            case 2:
                this.callback.accept(null, "EMPTY");
                return;
            case 3:
                this.callback.accept(Boolean.FALSE, null);
                return;
            case 4:
                this.callback.accept(Boolean.FALSE, "PRODUCT_NOT_FOUND");
                return;
            case 5:
                this.callback.accept(Boolean.FALSE, "PRODUCT_NO_ONETIME_OFFER_DETAILS");
                return;
            case 6:
                Logger2.info("StarsController.buy onCanceled");
                // Code 6 does not answer directly: it posts a new task with code 3, so the
                // callback later receives (FALSE, null) on the UI thread.
                AndroidUtilities.runOnUIThread(new CallbackResultTask(this.callback, (byte) 3));
                return;
            case 7:
                // Unlike the other result codes, this one puts the value in the second argument
                // and leaves the first null.
                this.callback.accept(null, Boolean.FALSE);
                return;
            case 8:
                WalletEngine2.requestWalletInfo(this.callback);
                return;
            case 9:
                WalletEngine2.requestTransactions(this.callback);
                return;
            case 10:
                WalletEngine2.requestSend(this.callback);
                return;
            case 11:
                WalletEngine2.requestReceive(this.callback);
                return;
            case 12:
                WalletEngine2.requestStake(this.callback);
                return;
            case 13:
                WalletEngine2.requestSigned(this.callback);
                return;
            case 14:
                WalletEngine2.requestBalance(this.callback);
                return;
            // Codes 15 and above, and negative codes, fall through to requestDefault.
            default:
                WalletEngine2.requestDefault(this.callback);
        }
    }

}

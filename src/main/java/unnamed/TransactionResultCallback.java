/*
 * Routes a result value into a WalletSendFragment according to mode. Mode 0 passes a String to
 * handleAddressResolved; every other mode stores the value as the pending wallet transaction.
 */
package unnamed;

import org.telegram.tgnet.tl.TL_wallet;

public final class TransactionResultCallback
        implements Acceptor {

    public final byte mode;
    public final WalletSendFragment owner;

    public TransactionResultCallback(WalletSendFragment walletSendFragment, byte b) {
        this.mode = b;
        this.owner = walletSendFragment;
    }

    @Override
    public final void accept(Object obj) {
        // Modes 1 and 2 and any other value behave the same; a value of the wrong type throws
        // ClassCastException.
        byte b = this.mode;
        WalletSendFragment walletSendFragment = this.owner;
        switch (b) {
            case 0:
                walletSendFragment.handleAddressResolved((String) obj);
                return;
            case 1:
                walletSendFragment.pendingTransaction = (TL_wallet.walletTransaction) obj;
                return;
            case 2:
                walletSendFragment.pendingTransaction = (TL_wallet.walletTransaction) obj;
                return;
            default:
                walletSendFragment.pendingTransaction = (TL_wallet.walletTransaction) obj;
                return;
        }
    }
}

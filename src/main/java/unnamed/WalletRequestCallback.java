/*
 * Delegate that turns a callback result into a wallet send: it takes the send fragment's user,
 * address and recipient name, adds the recipient public key when asked, and calls sendTransaction
 * with callbacks bound to the fragment. Kind 0 and any other kind differ only in the tags given to
 * those two callbacks.
 */
package unnamed;

import org.telegram.tgnet.TLRPC;
import org.telegram.ui.Wallet.WalletManager;

public final class WalletRequestCallback implements Delegate {
    public final byte kind;
    public final WalletManager walletManager;
    public final WalletSendFragment request;
    /**
     * Passed unchanged as the third argument to sendTransaction.
     */
    public final long peerId;

    public WalletRequestCallback(WalletSendFragment walletSendFragment, WalletManager cVar, long j, byte b) {
        this.kind = b;
        this.request = walletSendFragment;
        this.walletManager = cVar;
        this.peerId = j;
    }

    @Override
    public final void onResult(Object obj, Object obj2, Object obj3) {
        switch (this.kind) {
            case (byte) 0:
                // obj must be a String, obj2 a non-null Boolean and obj3 an Acceptor; another type
                // fails the cast, and a null Boolean fails on unboxing.
                String str = (String) obj;
                Boolean bool = (Boolean) obj2;
                Acceptor acceptor = (Acceptor) obj3;
                WalletSendFragment walletSendFragment = this.request;
                TLRPC.User user = walletSendFragment.user;
                String str2 = walletSendFragment.address;
                // The recipient public key is fetched only when the Boolean is true; otherwise
                // null is sent in its place.
                byte[] recipientPublicKey = bool.booleanValue() ? walletSendFragment.getRecipientPublicKey() : null;
                String str3 = walletSendFragment.recipientName;
                // The Acceptor goes into the confirmation callback with tag 0, and the result
                // callback gets tag 2.
                SendConfirmCallback confirmCallback = new SendConfirmCallback(walletSendFragment, acceptor, (byte) 0);
                TransactionResultCallback resultCallback = new TransactionResultCallback(walletSendFragment, (byte) 2);
                WalletManager cVar = this.walletManager;
                cVar.sendTransaction(user, str2, this.peerId, str, recipientPublicKey, null, str3, confirmCallback, resultCallback);
                return;
            default:
                str = (String) obj;
                Boolean bool2 = (Boolean) obj2;
                Acceptor acceptor2 = (Acceptor) obj3;
                WalletSendFragment walletSendFragment2 = this.request;
                user = walletSendFragment2.user;
                str2 = walletSendFragment2.address;
                byte[] recipientPublicKey2 = bool2.booleanValue() ? walletSendFragment2.getRecipientPublicKey() : null;
                String str4 = walletSendFragment2.recipientName;
                // This path uses tag 1 for the confirmation callback and tag 3 for the result
                // callback; the other arguments match kind 0.
                SendConfirmCallback confirmCallback2 = new SendConfirmCallback(walletSendFragment2, acceptor2, (byte) 1);
                TransactionResultCallback resultCallback2 = new TransactionResultCallback(walletSendFragment2, (byte) 3);
                WalletManager cVar2 = this.walletManager;
                cVar2.sendTransaction(user, str2, this.peerId, str, recipientPublicKey2, null, str4, confirmCallback2, resultCallback2);
                return;
        }
    }
}

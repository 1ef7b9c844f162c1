/*
 * Runnable that, unless it has been cancelled, asks the wallet engine to emulate sending an NFT
 * from a given address with a comment. It stores the handle the engine returns as cancelTask. The
 * result reaches the caller's callback through a WalletTaskCallback that wraps this task.
 */
package unnamed;

import org.telegram.tgnet.tl.TL_wallet;
import org.telegram.ui.Wallet.WalletController;
import org.telegram.ui.Wallet.WalletEngine2;

public final class NftSendTask
implements Runnable {
    public final TL_wallet.nftItem nftItem;
    public final String comment;
    public final WalletController owner;
    public final ResultCallback3 callback;
    public Runnable cancelTask;
    public final String fromAddress;
    /**
     * Declared volatile so that a write from another thread is seen; run also reads it while
     * holding this object's lock.
     */
    public volatile boolean cancelled;

    public NftSendTask(WalletController walletController, String string, TL_wallet.nftItem nftItem, String string2, ResultCallback3 resultCallback3) {
        this.owner = walletController;
        this.fromAddress = string;
        this.nftItem = nftItem;
        this.comment = string2;
        this.callback = resultCallback3;
    }

    @Override
    public final void run() {
        // Checking the flag and storing cancelTask under one lock means other code that
        // synchronizes on this task sees either no start or a stored handle.
        synchronized (this) {
            if (!this.cancelled) {
                WalletEngine2 engine = this.owner.engine;
                String string = this.fromAddress;
                TL_wallet.nftItem item = this.nftItem;
                String string2 = item.address;
                String string3 = this.comment;
                ResultCallback3 resultCallback3 = this.callback;
                this.cancelTask = engine.emulateSendNFT(string, string2, string3, new WalletTaskCallback(this, item, string3, resultCallback3, (byte)6));
                return;
            }
        }
    }
}

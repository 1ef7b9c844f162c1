/*
 * Runs one wallet action on a WalletController, chosen by the kind byte. Kind 0 resets the wallet
 * state and refreshes it. Kind 1 polls for a pending NFT and reposts the controller's
 * pendingNftCheck task with growing delays until the NFT shows up. Kind 2 updates the state only
 * while a connection is active. Any other kind clears the NFT list and reloads the account's own
 * user.
 */
package unnamed;

import android.text.TextUtils;

import java.util.ArrayList;

import org.telegram.messenger.AccountInstance;
import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.UserConfig;
import org.telegram.tgnet.tl.TL_wallet;
import org.telegram.ui.Wallet.WalletController;

public final class WalletActionTask implements Runnable {

    public final WalletController wallet;
    /**
     * Values 0, 1 and 2 pick their own cases, and every other value takes the default branch.
     */
    public final byte kind;

    public WalletActionTask(WalletController wallet, byte kind) {
        this.kind = kind;
        this.wallet = wallet;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                wallet.resetState();
                wallet.refresh();
                return;
            case 1: {
                reload: {
                    // The check below needs a pending NFT or collection address and both loaded
                    // lists; without them the code goes straight to reloading.
                    if (!TextUtils.isEmpty(wallet.pendingNftAddress) || !TextUtils.isEmpty(wallet.pendingCollectionAddress)) {
                        NftList nftList = wallet.nftList;
                        if (nftList != null && wallet.transactionList != null) {
                            // stop polling once the pending NFT is listed and has arrived in an incoming transaction
                            ArrayList nfts = nftList.items;
                            int nftCount = nfts.size();
                            int nftIndex = 0;
                            Object nft;
                            // This finds the first listed NFT that matches the pending one; if
                            // none matches, the code leaves the block and reloads.
                            do {
                                if (nftIndex >= nftCount) {
                                    break reload;
                                }
                                nft = nfts.get(nftIndex);
                                nftIndex++;
                            } while (!wallet.matchesPendingNft((TL_wallet.nftItem) nft));
                            ArrayList transactions = wallet.transactionList.items;
                            int transactionCount = transactions.size();
                            int transactionIndex = 0;
                            TL_wallet.walletTransaction next;
                            // If an incoming transaction carries the matching NFT, the method
                            // returns with no reload and no reschedule, which ends the polling.
                            do {
                                if (transactionIndex >= transactionCount) {
                                    break reload;
                                }
                                next = (TL_wallet.walletTransaction) transactions.get(transactionIndex);
                                transactionIndex++;
                            } while (!next.incoming || !wallet.matchesPendingNft(next.nft));
                            return;
                        }
                    }
                }
                wallet.getNftLoader().reload();
                wallet.getTransactionLoader().reload();
                wallet.updateState();
                // The retry count goes up once per repost, so delays are read at indexes 0 through
                // 6. For example, a count of 0 posts the check after the first delay and sets the
                // count to 1, and a count of 7 stops the polling.
                if (wallet.pendingNftRetries < 7) {
                    WalletActionTask task = wallet.pendingNftCheck;
                    int i = wallet.pendingNftRetries;
                    wallet.pendingNftRetries = i + 1;
                    long[] jArr = WalletController.pendingNftRetryDelays;
                    AndroidUtilities.runOnUIThread(task, jArr[i]);
                    return;
                }
                return;
            }
            case 2: {
                Connection connection = wallet.connection;
                if (connection != null && connection.active) {
                    wallet.updateState();
                    return;
                }
                return;
            }
            default:
                int accountId = wallet.currentAccount;
                NftList nftList = wallet.nftList;
                if (nftList != null) {
                    nftList.reset();
                }
                // The account id is read from the controller, and the user to reload is that
                // account's own client user.
                AccountInstance.getInstance(accountId, false).reloadForUser(UserConfig.getInstance(accountId).getClientUserId());
        }
    }
}

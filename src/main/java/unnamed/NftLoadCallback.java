/*
 * Handles the result of a collectibles page request for an NftList controller. On success it
 * merges the returned items into allNfts by address and records the next offset. Once the list is
 * complete it drops confirmed transactions whose NFT is no longer present, then rebuilds the
 * visible list. On failure it records an error message. A reload queued during the request runs
 * afterwards, and listeners are notified unless that reload is already loading.
 */
package unnamed;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Iterator;

import org.telegram.tgnet.TLRPC;
import org.telegram.tgnet.tl.TL_wallet;
import org.telegram.ui.Wallet.AddressUtils;

public final class NftLoadCallback implements BiConsumerCallback {

    public final NftList controller;

    public final boolean reset;

    public final long loadTime;

    public NftLoadCallback(NftList controller, boolean val, long j){
        this.controller = controller;
        this.reset = val;
        this.loadTime = j;
    }

    @Override
    public void accept(Object obj, Object obj2) {
        TL_wallet.nftItems tL_fragment_collectibles = (TL_wallet.nftItems) obj;
        TLRPC.TL_error tL_error = (TLRPC.TL_error) obj2;
        NftList collectiblesController = this.controller;
        final ArrayList<TL_wallet.nftItem> allNfts = collectiblesController.allNfts;
        final ArrayList<TL_wallet.walletTransaction> transactions = collectiblesController.transactions;
        // Request flags are cleared first so that the reload below can start a new request.
        collectiblesController.requestId = -1;
        collectiblesController.loadingMore = false;
        collectiblesController.loading = false;
        if (tL_fragment_collectibles != null) {
            // A reset response replaces the list and stamps the load time given at construction.
            if (this.reset) {
                allNfts.clear();
                collectiblesController.lastLoadTime = this.loadTime;
            }
            Iterator<TL_wallet.nftItem> it = tL_fragment_collectibles.items.iterator();
            boolean found;
            while (it.hasNext()) {
                TL_wallet.nftItem nftItem = it.next();
                found = false;
                // Items are matched by address: a match is replaced in place and keeps its
                // position, while a new address is appended. For example, existing [A, B] plus
                // received [B', C] gives [A, B', C].
                for (int i = 0; i < allNfts.size(); i++) {
                    if (AddressUtils.addressesEqual(((TL_wallet.nftItem) allNfts.get(i)).address, nftItem.address)) {
                        found = true;
                        allNfts.set(i, nftItem);
                        break;
                    }
                }
                if (!found){
                    allNfts.add(nftItem);
                }
            }
            collectiblesController.offset = tL_fragment_collectibles.next_offset;
            // An empty or null next offset means every page has been loaded.
            collectiblesController.fullyLoaded = TextUtils.isEmpty(collectiblesController.offset);
            collectiblesController.endReached = true;
            if (collectiblesController.fullyLoaded) {
                // Walks backwards so that removing index i does not shift entries still to be
                // visited. Only transactions that are neither pending nor failed are checked, and
                // one is removed when no loaded NFT shares its address.
                for (int i = transactions.size() - 1; i >= 0; i--) {
                    TL_wallet.walletTransaction transaction = (TL_wallet.walletTransaction) transactions.get(i);
                    if (!(transaction.pending || transaction.failed)) {
                        found = true;
                        String str = transaction.nft.address;
                        Iterator it2 = allNfts.iterator();
                        while (it2.hasNext()) {
                            if (AddressUtils.addressesEqual(((TL_wallet.nftItem) it2.next()).address, str)) {
                                found = false;
                                break;
                            }
                        }
                        if (found){
                            transactions.remove(i);
                        }
                    }
                }
            }
            collectiblesController.rebuildVisibleNfts();
        } else {
            // A failed reset clears the completion flags, while a failed page fetch keeps them.
            if (this.reset) {
                collectiblesController.fullyLoaded = false;
                collectiblesController.endReached = false;
            }
            // Uses the server's error text when there is one, otherwise a fixed message.
            collectiblesController.errorMessage = tL_error != null ? tL_error.text : "Could not load collectibles";
        }
        if (collectiblesController.reloadPending) {
            collectiblesController.reloadPending = false;
            collectiblesController.reload();
            // If the queued reload started a request, notification waits for that request's
            // callback.
            if (collectiblesController.loading){
                return;
            }
        }
        collectiblesController.notifyListeners();
    }
}

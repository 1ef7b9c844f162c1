/*
 * Keeps the NFT list for one wallet address, loads it in pages through ConnectionsManager and
 * hides items tied to a pending transaction. allNfts holds every loaded item, and visibleNfts is
 * rebuilt from it by dropping items whose address has a non-failed transaction. Changes to loading
 * state, lists or gifts call notifyListeners. Only one request id is tracked. cancelLoading aborts
 * that request and clears the flags, and reload called during a running reload only sets
 * reloadPending.
 */
package unnamed;

import android.os.SystemClock;
import android.text.TextUtils;

import java.util.ArrayList;

import org.telegram.tgnet.ConnectionsManager;
import org.telegram.tgnet.tl.TL_stars;
import org.telegram.tgnet.tl.TL_wallet;

public final class NftList {

    public final org.telegram.ui.Wallet.WalletController wallet;
    public final ArrayList<TL_wallet.nftItem> visibleNfts;
    public final ArrayList<TL_wallet.nftItem> allNfts;
    public final ArrayList<TL_wallet.walletTransaction> transactions;
    public final ArrayList<Runnable> listeners;

    /**
     * Read from the wallet once in the constructor; while it is empty, loadPage returns without
     * sending anything.
     */
    public String address;
    public String offset;
    public boolean loading;
    public boolean loadingMore;
    public boolean endReached;
    public boolean fullyLoaded;
    public String errorMessage;
    public long lastLoadTime;
    /**
     * -1 means no request is tracked; cancelLoading resets it to -1 after cancelling.
     */
    public int requestId;
    /**
     * Set by reload while a reload is running and cleared by cancelLoading.
     */
    public boolean reloadPending;

    public NftList(org.telegram.ui.Wallet.WalletController wallet) {
        this.wallet = wallet;
        visibleNfts = new ArrayList<>();
        allNfts = new ArrayList<>();
        transactions = new ArrayList<>();
        listeners = new ArrayList<>();
        address = wallet.getAddress();
        offset = "";
        requestId = -1;
    }

    public final void cancelLoading() {
        if (requestId >= 0) {
            ConnectionsManager.getInstance(wallet.currentAccount).cancelRequest(requestId, true);
            requestId = -1;
        }
        // loadingMore is set only for reload requests, so cancelling one also clears the end
        // markers.
        if (loadingMore) {
            fullyLoaded = false;
            endReached = false;
        }
        loading = false;
        loadingMore = false;
        reloadPending = false;
    }

    public final void reset() {
        // Cancelling first drops any running request before the lists and the paging state are
        // emptied and listeners are told.
        cancelLoading();
        visibleNfts.clear();
        allNfts.clear();
        transactions.clear();
        endReached = false;
        fullyLoaded = false;
        offset = "";
        errorMessage = null;
        notifyListeners();
    }

    /**
     * Searches only visibleNfts, so an item hidden by a pending transaction gives false, and a
     * null or empty address gives false.
     */
    public final boolean hasNft(String address) {
        if (TextUtils.isEmpty(address)) {
            return false;
        }
        for (TL_wallet.nftItem nft : visibleNfts) {
            if (org.telegram.ui.Wallet.WalletController.isSameAddress(nft.address, address)) {
                return true;
            }
        }
        return false;
    }

    public final void reload() {
        // A reload that is already running is not restarted; the call is only flagged.
        if (loadingMore) {
            reloadPending = true;
            return;
        }
        cancelLoading();
        loadPage(true);
    }

    public final void loadMore() {
        if (loading || fullyLoaded) {
            return;
        }
        // Until endReached is set, each call passes reload true and starts again from an empty
        // offset; after that it continues from the stored offset.
        loadPage(!endReached);
    }

    public final void loadPage(boolean reload) {
        if (TextUtils.isEmpty(address)) {
            return;
        }
        TL_wallet.getNfts request = new TL_wallet.getNfts();
        // For example, reload true gives offset "" and limit 5, while reload false with a stored
        // offset "abc" gives limit 20.
        request.offset = reload ? "" : offset;
        // a request without an offset asks for a smaller page
        request.limit = TextUtils.isEmpty(request.offset) ? 5 : 20;
        loading = true;
        loadingMore = reload;
        errorMessage = null;
        notifyListeners();
        long startTime = SystemClock.elapsedRealtime();
        // The callback receives the reload flag and the start time taken here. The returned id is
        // kept so cancelLoading can abort the request.
        requestId = ConnectionsManager.getInstance(wallet.currentAccount).sendRequestTyped(request, new EmptyRequestOptions((byte) 0), new NftLoadCallback(this, reload, startTime));
    }

    public final void notifyListeners() {
        // Looping over a copy lets a listener add or remove listeners without a
        // ConcurrentModificationException.
        ArrayList<Runnable> snapshot = new ArrayList<>(listeners);
        for (Runnable listener : snapshot) {
            listener.run();
        }
    }

    /**
     * Only a transaction already in the list, matched by reference, has any effect. If it failed,
     * its NFT goes back to the front of allNfts unless an item with the same address is already
     * there. The visible list is then rebuilt and listeners told.
     */
    public final void onTransactionUpdated(TL_wallet.walletTransaction transaction) {
        for (TL_wallet.walletTransaction candidate : transactions) {
            if (candidate != transaction) {
                continue;
            }
            if (transaction.failed) {
                String nftAddress = transaction.nft.address;
                boolean restored = false;
                for (TL_wallet.nftItem nft : allNfts) {
                    if (org.telegram.ui.Wallet.WalletController.isSameAddress(nft.address, nftAddress)) {
                        restored = true;
                        break;
                    }
                }
                if (!restored) {
                    allNfts.add(0, transaction.nft);
                }
            }
            rebuildVisibleNfts();
            notifyListeners();
            break;
        }
    }

    /**
     * Every item holding a different instance with the same slug gets the new gift object.
     * Listeners are notified only when at least one replacement happened.
     */
    public final void onGiftUpdated(TL_stars.TL_starGiftUnique gift) {
        if (gift == null || TextUtils.isEmpty(gift.slug)) {
            return;
        }
        boolean changed = false;
        for (TL_wallet.nftItem nft : allNfts) {
            if (!(nft.gift instanceof TL_stars.TL_starGiftUnique)) {
                continue;
            }
            TL_stars.TL_starGiftUnique current = (TL_stars.TL_starGiftUnique) nft.gift;
            if (current != gift && TextUtils.equals(current.slug, gift.slug)) {
                nft.gift = gift;
                changed = true;
            }
        }
        if (changed) {
            notifyListeners();
        }
    }

    /**
     * Compares every item with every transaction: an item stays hidden while any non-failed
     * transaction targets its address, and failed transactions hide nothing.
     */
    public final void rebuildVisibleNfts() {
        visibleNfts.clear();
        for (TL_wallet.nftItem nft : allNfts) {
            boolean pending = false;
            for (TL_wallet.walletTransaction transaction : transactions) {
                if (!transaction.failed && org.telegram.ui.Wallet.WalletController.isSameAddress(transaction.nft.address, nft.address)) {
                    pending = true;
                    break;
                }
            }
            if (!pending) {
                visibleNfts.add(nft);
            }
        }
    }
}

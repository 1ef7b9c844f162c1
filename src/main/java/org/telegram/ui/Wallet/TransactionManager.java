/*
 * Keeps the wallet account's transaction history. loadLatest fetches the newest page and loadOlder
 * pages back using offset; both send getTransactions requests of 10, whose responses go to
 * TransactionsResponseHandler. Pending sends are tracked by id in pendingIds and pendingById and
 * looked up through byHash. reconcile merges the controller's pending transactions with the
 * committed ones into sortedTransactions and then asks the peer cache to resolve their addresses.
 * cancelRequests resets both loading flags, so the next load call is not blocked.
 */
package org.telegram.ui.Wallet;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;

import org.json.JSONObject;
import org.telegram.messenger.NotificationCenter;
import org.telegram.tgnet.ConnectionsManager;
import org.telegram.tgnet.tl.TL_wallet;

import unnamed.EmptyRequestOptions;
import unnamed.MathUtils;
import unnamed.PeerAddressCache;
import unnamed.PendingTransactionWatcher;
import unnamed.TransactionsResponseHandler;

public final class TransactionManager {

    public final WalletController wallet;

    public final PeerAddressCache cache = new PeerAddressCache();
    /**
     * Committed transactions; insertSorted keeps them ordered by date, newest first.
     */
    public final ArrayList transactions = new ArrayList();
    public final ArrayList sortedTransactions = new ArrayList();
    public final HashSet pendingIds = new HashSet();
    public final HashMap pendingById = new HashMap();
    public final HashMap byHash = new HashMap();
    /**
     * An empty string asks for the first page; loadOlder sends the current value.
     */
    public String offset = "";
    /**
     * -1 means no request is in flight.
     */
    public int latestRequestId = -1;
    public int olderRequestId = -1;
    public boolean loadingLatest;
    public boolean loadingOlder;
    public boolean noMorePages;

    public TransactionManager(WalletController wallet) {
        this.wallet = wallet;
    }

    public final void cancelRequests() {
        int account = this.wallet.currentAccount;
        if (this.olderRequestId >= 0) {
            ConnectionsManager.getInstance(account).cancelRequest(this.olderRequestId, true);
            this.olderRequestId = -1;
        }
        if (this.latestRequestId >= 0) {
            ConnectionsManager.getInstance(account).cancelRequest(this.latestRequestId, true);
            this.latestRequestId = -1;
        }
        this.loadingOlder = false;
        this.loadingLatest = false;
    }

    /**
     * Compares by identity, not equals, so a copy with the same id is not counted.
     */
    public final boolean containsTransaction(TL_wallet.walletTransaction t) {
        for (int i = 0; i < this.transactions.size(); i++) {
            if (this.transactions.get(i) == t) {
                return true;
            }
        }
        return false;
    }

    /**
     * TextUtils.equals treats two nulls as equal, so a null id matches the first transaction whose
     * id is null.
     */
    public static TL_wallet.walletTransaction findTransactionById(String id, ArrayList list) {
        for (int i = 0; i < list.size(); i++) {
            if (TextUtils.equals(((TL_wallet.walletTransaction) list.get(i)).id, id)) {
                return (TL_wallet.walletTransaction) list.get(i);
            }
        }
        return null;
    }

    /**
     * Tries an id match first, then a byHash entry that is still in the list, then any pending
     * entry that isSameTransaction judges equal.
     */
    public final TL_wallet.walletTransaction findEquivalent(TL_wallet.walletTransaction t) {
        TL_wallet.walletTransaction t2 = findTransactionById(t.id, this.transactions);
        if (t2 != null) {
            return t2;
        }
        TL_wallet.walletTransaction t3 = (TL_wallet.walletTransaction) this.byHash.get(t.id);
        if (t3 != null && containsTransaction(t3)) {
            return t3;
        }
        Iterator it = this.pendingIds.iterator();
        while (it.hasNext()) {
            String pendingId = (String) it.next();
            TL_wallet.walletTransaction t4 = (TL_wallet.walletTransaction) this.byHash.get(pendingId);
            if (t4 != null && containsTransaction(t4) && WalletController.isSameTransaction(t4, t)) {
                return t4;
            }
        }
        return null;
    }

    // Drops the pending entries that belong to the given transaction.
    public final void removePending(TL_wallet.walletTransaction t) {
        this.pendingById.remove(t.id);
        TL_wallet.walletTransaction known = (TL_wallet.walletTransaction) this.byHash.get(t.id);
        // Iterates over a copy, because removing from pendingIds while iterating it directly would
        // throw ConcurrentModificationException.
        ArrayList ids = new ArrayList(this.pendingIds);
        for (int i = 0; i < ids.size(); i++) {
            String pendingId = (String) ids.get(i);
            TL_wallet.walletTransaction other = (TL_wallet.walletTransaction) this.byHash.get(pendingId);
            // An entry is dropped when its id equals t.id, when it maps to the same object byHash
            // holds for t.id, or when isSameTransaction matches it to t.
            if (TextUtils.equals(pendingId, t.id) || (other != null && (other == known || WalletController.isSameTransaction(other, t)))) {
                this.pendingIds.remove(pendingId);
                this.pendingById.remove(pendingId);
            }
        }
    }

    /**
     * Walks past every entry with the same or a newer date. With dates [30, 20, 20, 10] and t.date
     * 20, i stops at 3, so t goes after both 20s and before 10.
     */
    public final void insertSorted(TL_wallet.walletTransaction t) {
        int i = 0;
        while (i < this.transactions.size() && ((TL_wallet.walletTransaction) this.transactions.get(i)).date >= t.date) {
            i++;
        }
        this.transactions.add(i, t);
    }

    /**
     * Returns null when lt or hash is missing or empty; otherwise the key is built from lt, ":"
     * and hash.
     */
    public static String buildTransactionKey(JSONObject txObj) {
        String lt = txObj.optString("lt", "");
        String hash = txObj.optString("hash", "");
        if (TextUtils.isEmpty(lt) || TextUtils.isEmpty(hash)) {
            return null;
        }
        return MathUtils.concat(lt, ":", hash);
    }

    public final void loadLatest() {
        // Only one latest-page request at a time.
        if (this.loadingLatest) {
            return;
        }
        TL_wallet.getTransactions req = new TL_wallet.getTransactions();
        req.inbound = true;
        req.outbound = true;
        req.limit = 10;
        // Always starts from the newest page, whatever the paging offset is; the handler kind 1
        // tells this response apart from loadOlder's kind 0.
        req.offset = "";
        this.loadingLatest = true;
        this.latestRequestId = ConnectionsManager.getInstance(this.wallet.currentAccount).sendRequestTyped(req, new EmptyRequestOptions((byte) 0), new TransactionsResponseHandler(this, req, (byte) 1));
    }

    public final void loadOlder() {
        // Once noMorePages is set, nothing is fetched until that flag is cleared.
        if (this.loadingOlder || this.noMorePages) {
            return;
        }
        TL_wallet.getTransactions req = new TL_wallet.getTransactions();
        req.inbound = true;
        req.outbound = true;
        req.limit = 10;
        req.offset = this.offset;
        this.loadingOlder = true;
        this.olderRequestId = ConnectionsManager.getInstance(this.wallet.currentAccount).sendRequestTyped(req, new EmptyRequestOptions((byte) 0), new TransactionsResponseHandler(this, req, (byte) 0));
    }

    public final void subscribe() {
        WalletController controller = this.wallet;
        NotificationCenter.getInstance(controller.currentAccount).post(NotificationCenter.walletUpdated, this, controller);
    }

    public final void reconcile() {
        PeerAddressCache tonxModelTransactionCache = this.cache;
        HashMap accountAddressMapPeers = tonxModelTransactionCache.peers;
        HashSet pendingAddresses = tonxModelTransactionCache.addresses;
        WalletController controller = this.wallet;
        ArrayList messageStates = controller.pendingTransactions;
        // Both lists are prepared before they are matched against each other.
        controller.prepareTransactions(messageStates);
        ArrayList committedTransactions = this.transactions;
        controller.prepareTransactions(committedTransactions);
        // pending transactions that already appear among the committed ones are dropped
        for (int i = messageStates.size() - 1; i >= 0; i--) {
            TL_wallet.walletTransaction pt = (TL_wallet.walletTransaction) messageStates.get(i);
            if (!TextUtils.isEmpty(pt.id) || !TextUtils.isEmpty(pt.tx_hash) || !TextUtils.isEmpty(pt.messageHash)) {
                for (int j = 0; j < committedTransactions.size(); j++) {
                    TL_wallet.walletTransaction ct = (TL_wallet.walletTransaction) committedTransactions.get(j);
                    // A shared non-empty id is enough for a match; otherwise the direction must
                    // agree and either the transaction hashes or the message hashes must match.
                    boolean matched = (!TextUtils.isEmpty(pt.id) && TextUtils.equals(pt.id, ct.id)) || (pt.incoming == ct.incoming && (WalletController.hashesMatch(pt.tx_hash, ct.tx_hash) || WalletController.hashesMatch(pt.messageHash, ct.messageHash)));
                    if (matched) {
                        // The committed entry takes the pending one's body hashes only where it
                        // has none of its own.
                        if (TextUtils.isEmpty(ct.gaslessMessageBodyHash)) {
                            ct.gaslessMessageBodyHash = pt.gaslessMessageBodyHash;
                        }
                        if (TextUtils.isEmpty(ct.normalMessageBodyHash)) {
                            ct.normalMessageBodyHash = pt.normalMessageBodyHash;
                        }
                        messageStates.remove(i);
                        // Once a pending transaction is committed, its watcher is no longer
                        // needed.
                        PendingTransactionWatcher pn = (PendingTransactionWatcher) controller.pendingWatchers.remove(pt);
                        if (pn != null) {
                            pn.cancel();
                        }
                        break;
                    }
                }
            }
        }
        // Keeps the first transaction for each non-empty id. i-- re-checks the entry that shifted
        // into the removed slot, so for ids [a, b, a, a] the result is [a, b].
        HashSet seenIds = new HashSet();
        for (int i = 0; i < committedTransactions.size(); i++) {
            String id = ((TL_wallet.walletTransaction) committedTransactions.get(i)).id;
            if (!TextUtils.isEmpty(id) && !seenIds.add(id)) {
                committedTransactions.remove(i);
                i--;
            }
        }
        // Rebuilt from scratch with pending entries ahead of committed ones; List.sort is stable,
        // so on equal dates pending entries stay first.
        ArrayList allTransactions = this.sortedTransactions;
        allTransactions.clear();
        allTransactions.addAll(messageStates);
        allTransactions.addAll(committedTransactions);
        // Newest first: the body of SortComparator2's kind 28, whose other kinds don't compile.
        allTransactions.sort((a, b) -> Integer.compare(((TL_wallet.walletTransaction) b).date, ((TL_wallet.walletTransaction) a).date));
        pendingAddresses.clear();
        accountAddressMapPeers.clear();
        Iterator it = allTransactions.iterator();
        while (it.hasNext()) {
            TL_wallet.walletTransaction t = (TL_wallet.walletTransaction) it.next();
            // Skips transactions without a usable peer address; the set removes duplicates.
            if (t != null && t.peer != null && t.peer.address != null && !t.peer.address.isEmpty()) {
                pendingAddresses.add(t.peer.address);
            }
        }
        accountAddressMapPeers.clear();
        // Sends a snapshot of the addresses, so later changes to the set do not affect this
        // request.
        tonxModelTransactionCache.requestPeers(4, new ArrayList(pendingAddresses));
    }
}

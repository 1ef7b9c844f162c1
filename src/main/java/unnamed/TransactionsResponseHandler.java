package unnamed;

import java.util.ArrayList;

import org.telegram.messenger.MessagesController;
import org.telegram.tgnet.tl.TL_wallet;
import org.telegram.ui.Wallet.TransactionManager;

/**
 * Takes the answer to one page of transactions. Kind 1 is the newest page, any other kind an older
 * page asked for from the manager's offset.
 */
public final class TransactionsResponseHandler implements BiConsumerCallback {
    public final byte kind;
    public final TransactionManager manager;
    public final TL_wallet.getTransactions request;

    public TransactionsResponseHandler(TransactionManager manager, TL_wallet.getTransactions request, byte kind) {
        this.kind = kind;
        this.manager = manager;
        this.request = request;
    }

    @Override
    public final void accept(Object result, Object error) {
        TransactionManager manager = this.manager;
        boolean latest = this.kind == 1;
        if (latest) {
            manager.latestRequestId = -1;
            manager.loadingLatest = false;
        } else {
            manager.olderRequestId = -1;
            manager.loadingOlder = false;
        }
        if (error != null || !(result instanceof TL_wallet.walletTransactions)) {
            return;
        }
        TL_wallet.walletTransactions page = (TL_wallet.walletTransactions) result;
        int account = manager.wallet.currentAccount;
        MessagesController.getInstance(account).putUsers(page.users, false);
        MessagesController.getInstance(account).putChats(page.chats, false);
        ArrayList list = page.transactions != null ? page.transactions : new ArrayList();
        for (int i = 0; i < list.size(); i++) {
            TL_wallet.walletTransaction t = (TL_wallet.walletTransaction) list.get(i);
            // A transaction already shown is replaced in place by the server's copy.
            TL_wallet.walletTransaction known = manager.findEquivalent(t);
            if (known != null) {
                manager.transactions.set(manager.transactions.indexOf(known), t);
            } else if (latest) {
                manager.insertSorted(t);
            } else {
                manager.transactions.add(t);
            }
            manager.removePending(t);
        }
        // The next older page starts after the oldest transaction loaded; the first page sets it
        // too when no older page was asked for yet.
        if ((!latest || manager.offset.isEmpty()) && !list.isEmpty()) {
            String last = ((TL_wallet.walletTransaction) list.get(list.size() - 1)).id;
            manager.offset = last != null ? last : "";
        }
        // A page shorter than asked for is the last one (the newest page then holds them all).
        if (list.size() < this.request.limit) {
            manager.noMorePages = true;
        }
        manager.reconcile();
        manager.subscribe();
    }
}

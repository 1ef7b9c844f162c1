package unnamed;

import org.telegram.tgnet.ConnectionsManager;

/**
 * Watches one sent transfer, by its message hash, until it shows up among the account's
 * transactions: polls the transactions with that hash and the chain's traces of it.
 */
public final class PendingTransactionWatcher {
    public int account;
    public String msgHash;
    /** False once the transfer was found or the watch was given up. */
    public boolean active = true;
    /** The transactions request in flight, -1 if none. */
    public int transactionsReqId = -1;
    /** The traces request in flight, -1 if none. */
    public int chainReqId = -1;

    // Stops the watch: nothing pending runs any more and the requests in flight are dropped.
    public final void cancel() {
        this.active = false;
        if (this.transactionsReqId >= 0) {
            ConnectionsManager.getInstance(this.account).cancelRequest(this.transactionsReqId, true);
            this.transactionsReqId = -1;
        }
        if (this.chainReqId >= 0) {
            ConnectionsManager.getInstance(this.account).cancelRequest(this.chainReqId, true);
            this.chainReqId = -1;
        }
    }
}

package org.telegram.ui.Wallet;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.HashMap;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.UserConfig;
import org.telegram.tgnet.ConnectionsManager;
import org.telegram.tgnet.TLRPC;
import org.telegram.tgnet.tl.TL_wallet;

import unnamed.SessionCallback;
import unnamed.WalletAccount;

/**
 * One account's wallet: the transfers sent and not yet seen among the account's transactions, and
 * the connections to connected apps. Talks to the server through ConnectionsManager.
 */
public class WalletController {

    private static final WalletController[] instances = new WalletController[UserConfig.MAX_ACCOUNT_COUNT];

    public final int currentAccount;
    /** Sent transfers not yet among the loaded transactions, newest first. */
    public final ArrayList pendingTransactions = new ArrayList();
    /** The watcher of each pending transfer, by the transfer. */
    public final HashMap pendingWatchers = new HashMap();

    /** The transaction list of this wallet, made on first use; null until then. */
    public TransactionManager activeManager;

    public WalletController(int account) {
        this.currentAccount = account;
    }

    public static WalletController getInstance(int account) {
        WalletController controller = instances[account];
        if (controller == null) {
            synchronized (WalletController.class) {
                controller = instances[account];
                if (controller == null) {
                    instances[account] = controller = new WalletController(account);
                }
            }
        }
        return controller;
    }

    public final TransactionManager getTransactionManager() {
        if (activeManager == null) {
            activeManager = new TransactionManager(this);
        }
        return activeManager;
    }

    // Two hashes match only when both are given and equal.
    public static boolean hashesMatch(String a, String b) {
        return !TextUtils.isEmpty(a) && !TextUtils.isEmpty(b) && a.equals(b);
    }

    /**
     * The same transfer seen twice: the same id, or the same direction with a matching transaction,
     * message or message body hash.
     */
    public static boolean isSameTransaction(TL_wallet.walletTransaction a, TL_wallet.walletTransaction b) {
        if (a == b) {
            return true;
        }
        if (a == null || b == null) {
            return false;
        }
        if (!TextUtils.isEmpty(a.id) && TextUtils.equals(a.id, b.id)) {
            return true;
        }
        return a.incoming == b.incoming && (hashesMatch(a.tx_hash, b.tx_hash) || hashesMatch(a.messageHash, b.messageHash)
                || hashesMatch(a.normalMessageBodyHash, b.normalMessageBodyHash) || hashesMatch(a.gaslessMessageBodyHash, b.gaslessMessageBodyHash));
    }

    // Drops the empty entries of a transaction list before it is matched and merged.
    public final void prepareTransactions(ArrayList transactions) {
        for (int i = transactions.size() - 1; i >= 0; i--) {
            if (transactions.get(i) == null) {
                transactions.remove(i);
            }
        }
    }

    /**
     * Gives up a connection to a connected app. Unless keepOnServer is set, the server closes the
     * session too; the callback then gets null on success or a description of the error, on the UI
     * thread.
     */
    public final void releaseConnection(WalletAccount connection, boolean keepOnServer, SessionCallback callback) {
        if (keepOnServer) {
            callback.onResult(null);
            return;
        }
        TL_wallet.tonConnectCloseSession req = new TL_wallet.tonConnectCloseSession();
        req.session_id = connection.sessionId;
        ConnectionsManager.getInstance(currentAccount).sendRequest(req, (response, error) -> {
            String result = null;
            if (error != null) {
                result = error.text;
            } else if (!(response instanceof TLRPC.TL_boolTrue)) {
                result = "closeSession";
            }
            String answer = result;
            AndroidUtilities.runOnUIThread(() -> callback.onResult(answer));
        });
    }
}

/*
 * A per-account cache and request hub for star revenue data: two variants of revenue stats (one
 * with the ton flag), transaction lists in three directions, and referral lists per user. Getters
 * return the cached value at once and may send a network request; the callback classes receive
 * this manager. Stats are requested again when no load time is recorded or the last one is older
 * than five minutes. Instance creation is locked per account, while the maps are plain HashMaps
 * with no locking.
 */
package unnamed;

import android.content.Context;

import java.util.ArrayList;
import java.util.HashMap;

import org.telegram.messenger.MessagesController;
import org.telegram.messenger.NotificationCenter;
import org.telegram.messenger.UserConfig;
import org.telegram.tgnet.ConnectionsManager;
import org.telegram.tgnet.TLRPC;
import org.telegram.tgnet.tl.TL_bots;
import org.telegram.tgnet.tl.TL_payments;
import org.telegram.tgnet.tl.TL_stars;
import org.telegram.tgnet.tl.TL_update;
import org.telegram.ui.ActionBar.AlertDialog;
import org.telegram.ui.ActionBar.Theme;

public final class StarsRevenueManager {
    public final int accountId;
    /**
     * Load time in milliseconds per dialog; a missing entry means never loaded. In this class it
     * is only read.
     */
    public final HashMap<Long, Long> revenueStatsTimes = new HashMap<>();
    public final HashMap<Long, TLRPC.TL_payments_starsRevenueStats> revenueStats = new HashMap<>();
    public final HashMap<Long, Long> tonRevenueStatsTimes = new HashMap<>();
    public final HashMap<Long, TLRPC.TL_payments_starsRevenueStats> tonRevenueStats = new HashMap<>();
    /**
     * Filled lazily by getTransactionState.
     */
    public final HashMap<Long, TransactionState> transactionStates = new HashMap<>();
    public final HashMap<Long, ConnectedBotStarRefList> connectedBotStarRefs = new HashMap<>();
    public final HashMap<Long, BotStarRefList> botStarRefs = new HashMap<>();
    /**
     * Null until loaded; the matching requested flag stops a second request from being sent.
     */
    public ArrayList adminedBots;
    public ArrayList adminedPublicChannels;
    public boolean adminedBotsRequested;
    public boolean adminedChannelsRequested;

    /**
     * Indexed by account id and filled lazily by forAccount.
     */
    public static volatile StarsRevenueManager[] instances = new StarsRevenueManager[UserConfig.MAX_ACCOUNT_COUNT];
    /**
     * One lock per account, so creating one account's instance does not block the others.
     */
    public static final Object[] instanceLocks = new Object[UserConfig.MAX_ACCOUNT_COUNT];

    static {
        int i = 0;
        while (i < UserConfig.MAX_ACCOUNT_COUNT) {
            instanceLocks[i] = new Object();
            i++;
        }
    }

    public StarsRevenueManager(int accountId) {
        this.accountId = accountId;
    }

    /**
     * Double-checked: an unlocked read, then a recheck under the account's lock, so only one
     * instance per id is created. The id must be within [0, MAX_ACCOUNT_COUNT).
     */
    public static StarsRevenueManager forAccount(int id) {
        StarsRevenueManager instance = instances[id];
        if (instance == null) {
            synchronized (instanceLocks[id]) {
                StarsRevenueManager inner = instances[id];
                if (inner == null) {
                    inner = new StarsRevenueManager(id);
                    instances[id] = inner;
                }
                instance = inner;
            }
        }
        return instance;
    }

    /**
     * True if any of the three amounts is positive in the cached stats; a refresh request may be
     * sent, but the answer reflects the cache as it is now. No stats or no status gives false.
     */
    public final boolean hasStarsBalance(long dialogId) {
        TLRPC.TL_payments_starsRevenueStats stats = loadRevenueStats(dialogId, false);
        if (stats != null) {
            TLRPC.TL_starsRevenueStatus status = stats.status;
            if (status != null) {
                if (status.available_balance.amount > 0 ||
                    status.overall_revenue.amount > 0 ||
                    status.current_balance.amount > 0) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Same test as hasStarsBalance, but on the ton-flagged stats.
     */
    public final boolean hasRevenueBalance(long dialogId) {
        TLRPC.TL_payments_starsRevenueStats stats = loadTonRevenueStats(dialogId, false);
        if (stats != null) {
            TLRPC.TL_starsRevenueStatus status = stats.status;
            if (status != null) {
                if (status.current_balance.amount > 0 ||
                    status.available_balance.amount > 0 ||
                    status.overall_revenue.amount > 0) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Zero stars when nothing is cached; otherwise the cached status's current balance object is
     * returned directly.
     */
    public final TL_stars.StarsAmount getCurrentBalance(long dialogId) {
        TLRPC.TL_payments_starsRevenueStats stats = loadRevenueStats(dialogId, false);
        if (stats == null) {
            return TL_stars.StarsAmount.ofStars(0L);
        }
        return stats.status.current_balance;
    }

    /**
     * Created on first request and cached, so later calls return the same object.
     */
    public final ConnectedBotStarRefList getConnectedBotStarRefs(long userId) {
        ConnectedBotStarRefList list = this.connectedBotStarRefs.get(userId);
        if (list == null) {
            HashMap<Long, ConnectedBotStarRefList> refs = this.connectedBotStarRefs;
            list = new ConnectedBotStarRefList(this.accountId, userId);
            refs.put(userId, list);
        }
        return list;
    }

    public final BotStarRefList getBotStarRefs(long userId) {
        BotStarRefList list = this.botStarRefs.get(userId);
        if (list == null) {
            HashMap<Long, BotStarRefList> refs = this.botStarRefs;
            list = new BotStarRefList(this.accountId, userId);
            refs.put(userId, list);
        }
        return list;
    }

    /**
     * First looks in the cached list keyed by botId for a non-revoked entry whose bot_id equals
     * userId, and answers immediately if one is found. Otherwise it asks the server, with a
     * cancelable progress dialog.
     */
    public final void findConnectedStarRef(Context context, long botId, long userId, Callback10 callback) {
        ConnectedBotStarRefList refList = this.connectedBotStarRefs.get(botId);
        if (refList != null) {
            int len = refList.connectedRefs.size();
            for (int i = 0; i < len; i++) {
                if (!((TL_payments.connectedBotStarRef) refList.connectedRefs.get(i)).revoked &&
                    ((TL_payments.connectedBotStarRef) refList.connectedRefs.get(i)).bot_id == userId) {
                    callback.accept((TL_payments.connectedBotStarRef) refList.connectedRefs.get(i));
                    return;
                }
            }
        }

        // Built before the request so it can be passed to the response callback; it appears only
        // after 200 ms, and cancelling it passes the request id to the cancel listener.
        AlertDialog dialog = new AlertDialog(3, null, context);
        TL_payments.getConnectedStarRefBot req = new TL_payments.getConnectedStarRefBot();
        req.peer = MessagesController.getInstance(accountId).getInputPeer(botId);
        req.bot = MessagesController.getInstance(accountId).getInputUser(userId);
        int reqId = ConnectionsManager.getInstance(accountId).sendRequest(req, new RevenueBotCallback(this, dialog, userId, callback, (byte) 0));
        dialog.canCancel = true;
        dialog.setOnCancelListener(new RevenueCancelListener(this, reqId, (byte) 0));
        dialog.showDelayed(200L);
    }

    /**
     * Returns the cached stats, possibly null, before any request answers. It sends a request when
     * never loaded, when older than 300000 ms, or when forced; for example, a load 6 minutes ago
     * (360000 ms) triggers one.
     */
    public final TLRPC.TL_payments_starsRevenueStats loadRevenueStats(long dialogId, boolean force) {
        Long lastLoad = this.revenueStatsTimes.get(dialogId);
        boolean shouldLoad = lastLoad == null;
        TLRPC.TL_payments_starsRevenueStats stats = this.revenueStats.get(dialogId);

        // Not requested only when a load time exists and is at most five minutes old.
        if (!shouldLoad && !(System.currentTimeMillis() - lastLoad > 300000L)) {
            shouldLoad = false;
        } else {
            shouldLoad = true;
        }

        if (shouldLoad || force) {
            TLRPC.TL_payments_getStarsRevenueStats req = new TLRPC.TL_payments_getStarsRevenueStats();
            // The dark flag follows the current theme.
            req.dark = Theme.currentTheme.isDark();
            req.peer = MessagesController.getInstance(this.accountId).getInputPeer(dialogId);
            ConnectionsManager.getInstance(this.accountId).sendRequest(req, new RevenueStatsCallback(this, dialogId, (byte) 0));
        }
        return stats;
    }

    public final long getCurrentBalanceStars(long dialogId) {
        TLRPC.TL_payments_starsRevenueStats stats = this.loadTonRevenueStats(dialogId, false);
        if (stats != null) {
            TLRPC.TL_starsRevenueStatus status = stats.status;
            if (status != null) {
                TL_stars.StarsAmount balance = status.current_balance;
                if (balance != null) {
                    return balance.amount;
                }
            }
        }
        return 0L;
    }

    /**
     * Same freshness rule as loadRevenueStats, using separate maps, the ton flag and a routed
     * request.
     */
    public final TLRPC.TL_payments_starsRevenueStats loadTonRevenueStats(long dialogId, boolean force) {
        Long lastLoad = this.tonRevenueStatsTimes.get(dialogId);
        boolean shouldLoad = lastLoad == null;
        TLRPC.TL_payments_starsRevenueStats stats = this.tonRevenueStats.get(dialogId);

        if (!shouldLoad && !(System.currentTimeMillis() - lastLoad > 300000L)) {
            shouldLoad = false;
        } else {
            shouldLoad = true;
        }

        if (shouldLoad || force) {
            TLRPC.TL_payments_getStarsRevenueStats req = new TLRPC.TL_payments_getStarsRevenueStats();
            req.ton = true;
            req.dark = Theme.currentTheme.isDark();
            req.peer = MessagesController.getInstance(this.accountId).getInputPeer(dialogId);

            // Looks up the chat under -dialogId and routes the request to its stats_dc;
            // Integer.MAX_VALUE is passed when no full chat info is cached.
            TLRPC.ChatFull chatFull = MessagesController.getInstance(this.accountId).getChatFull(-dialogId);
            int dc = chatFull != null ? chatFull.stats_dc : Integer.MAX_VALUE;

            ConnectionsManager.getInstance(this.accountId).sendRequest(req, new RevenueStatsCallback(this, dialogId, (byte) 1), null, null, 0, dc, 1, true);
        }
        return stats;
    }

    public final TransactionState getTransactionState(long dialogId) {
        TransactionState state = this.transactionStates.get(dialogId);
        if (state == null) {
            HashMap<Long, TransactionState> map = this.transactionStates;
            state = new TransactionState();
            map.put(dialogId, state);
        }
        return state;
    }

    /**
     * For each of the three lists not currently loading, it clears items, offset and finished flag
     * and reloads from the start; lists with a request in flight are left alone.
     */
    public final void resetTransactions(long dialogId) {
        TransactionState state = this.getTransactionState(dialogId);
        boolean[] loadingArr = state.loading;
        for (int i = 0; i < 3; i++) {
            if (!loadingArr[i]) {
                state.transactions[i].clear();
                state.offsets[i] = null;
                loadingArr[i] = false;
                state.finished[i] = false;
                this.loadTransactions(i, dialogId);
            }
        }
    }

    /**
     * Also may send a request, so the answer can change on a later call.
     */
    public final boolean hasTonStats(long dialogId) {
        TLRPC.TL_payments_starsRevenueStats stats = this.loadTonRevenueStats(dialogId, false);
        return stats != null;
    }

    /**
     * At most one request, since the flag is set before sending and is not cleared here.
     */
    public final void loadAdminedBots() {
        if (!this.adminedBotsRequested && this.adminedBots == null) {
            this.adminedBotsRequested = true;
            TL_bots.getAdminedBots req = new TL_bots.getAdminedBots();
            ConnectionsManager.getInstance(this.accountId).sendRequest(req, new AdminedListCallback(this, (byte) 1));
        }
    }

    public final void loadAdminedChannels() {
        if (!this.adminedChannelsRequested && this.adminedPublicChannels == null) {
            this.adminedChannelsRequested = true;
            TLRPC.TL_channels_getAdminedPublicChannels req = new TLRPC.TL_channels_getAdminedPublicChannels();
            ConnectionsManager.getInstance(this.accountId).sendRequest(req, new AdminedListCallback(this, (byte) 0));
        }
    }

    /**
     * which 0 asks for both directions (neither flag set), 1 inbound, 2 outbound. Nothing is sent
     * while loading or after the list has finished.
     */
    public final void loadTransactions(int which, long dialogId) {
        TransactionState state = this.getTransactionState(dialogId);
        boolean[] loadingArr = state.loading;
        if (!loadingArr[which] && !state.finished[which]) {
            loadingArr[which] = true;
            TL_stars.TL_payments_getStarsTransactions req = new TL_stars.TL_payments_getStarsTransactions();
            req.peer = MessagesController.getInstance(this.accountId).getInputPeer(dialogId);
            req.inbound = which == 1;
            req.outbound = which == 2;
            req.offset = state.offsets[which];
            // No stored offset means the first page, requested with an empty offset.
            if (req.offset == null) {
                req.offset = "";
            }
            ConnectionsManager.getInstance(this.accountId).sendRequest(req, new TransactionsCallback(this, state, which, dialogId, (byte) 1));
        }
    }

    /**
     * A negative dialog id only updates the open transactions fragment, if it shows this dialog,
     * passing whether the balance is a TON amount. Any other id forces a reload, patches the
     * cached status, notifies and restarts the transaction lists.
     */
    public final void onRevenueStatusUpdate(TL_update.TL_updateStarsRevenueStatus update) {
        long dialogId = DialogObject.getPeerDialogId(update.peer);
        if (dialogId < 0L) {
            if (StarsTransactionsFragment.instance != null) {
                if (StarsTransactionsFragment.instance.dialogId == DialogObject.getPeerDialogId(update.peer)) {
                    StarsTransactionsFragment.instance.updateStatus(update.status.current_balance instanceof TL_stars.TL_starsTonAmount, update.status);
                    StarsTransactionsFragment.instance.refresh();
                }
            }
        } else {
            // force always sends a request. The cached object is patched with the pushed status
            // right away, so listeners see it before the response arrives.
            TLRPC.TL_payments_starsRevenueStats stats = this.loadRevenueStats(dialogId, true);
            if (stats != null) {
                stats.status = update.status;
                NotificationCenter.getInstance(this.accountId).postNotificationName(NotificationCenter.starsRevenueStatusUpdated, dialogId);
            }
            this.resetTransactions(dialogId);
        }
    }

    /**
     * Forces a request when never loaded or older than 30000 ms, which is stricter than the
     * five-minute default; for example, stats 45 s old are reloaded.
     */
    public final void refreshRevenueStats(long dialogId) {
        Long lastLoad = this.revenueStatsTimes.get(dialogId);
        this.loadRevenueStats(dialogId, lastLoad == null || System.currentTimeMillis() - lastLoad > 30000L);
    }
}

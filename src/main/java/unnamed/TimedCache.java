/*
 * Cache of values keyed by an (account, key) Pair, whose freshness is checked against stored
 * timestamps and a time-to-live. fetchValue answers straight from memory when an entry is present
 * and fresh. Otherwise it posts a UI-thread action and asks loadFromNetwork for the value through
 * a DispatchCallback. A pair already present in loadingCache gets only the UI-thread action. The
 * overridable hooks default to accepting every value, caching none and answering loads with (0,
 * null). EffectsCache instances also fall back to timestamps kept in preferences.
 */
package unnamed;

import android.util.Pair;

import java.util.HashMap;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.tgnet.ConnectionsManager;
import org.telegram.tgnet.TLRPC;

public abstract class TimedCache {
    public HashMap valueCache;
    public HashMap loadingCache;
    public HashMap expiryTimes; // key -> Long (timestamp)
    public final long ttlMillis;


    public TimedCache() {
        this(240000); // 4 minutes
    }

    /**
     * ttl is in milliseconds and is compared in isExpired against the age of the stored timestamp.
     */
    public TimedCache(int ttl) {
        this.ttlMillis = ttl;
    }

    public final void putValue(Pair pair, Object value) {
        // Values rejected by isValid are dropped silently, and any earlier value for the pair
        // stays cached.
        if (!isValid(value)) {
            return;
        }
        if (this.valueCache == null) {
            this.valueCache = new HashMap();
        }
        this.valueCache.put(pair, value);
    }

    public void onValueLoaded(int account, Object key, Object value) {
    }

    public boolean isCacheable(Object value) {
        return false;
    }

    public boolean isValid(Object value) {
        return true;
    }

    public void loadFromNetwork(int account, Object key, BiConsumerCallback callback) {
        ((DispatchCallback) callback).accept(0L, null);
    }

    public void onExpired(int account, long version) {
    }

    public final void fetchValue(int account, Object key, Acceptor callback) {
        // Keys are scoped by account: the same key under two accounts gives two entries, since
        // Pair equality compares both parts.
        Pair pair = new Pair(account, key);
        HashMap map = this.loadingCache;
        // A pair already loading gets only the UI-thread action, so no second load starts.
        if (map != null && map.get(pair) != null) {
            AndroidUtilities.runOnUIThread(new ShareAction(this, pair, callback, (byte) 9));
            return;
        }

        HashMap cache = this.valueCache;
        Object value = cache == null ? null : cache.get(pair);
        if (value != null && !isExpired(pair)) {
            // A fresh hit calls back synchronously on the caller's thread, while the other paths
            // go through runOnUIThread.
            callback.accept(value);
            return;
        }

        AndroidUtilities.runOnUIThread(new ShareAction(this, pair, callback, (byte) 9));
        // The DispatchCallback carries pair, key and account, so the loaded result can be tied
        // back to this entry.
        loadFromNetwork(account, key, new DispatchCallback(this, pair, key, account, (byte) 4));
    }

    public final void invalidate(int account, Integer accountId) {
        if (this.expiryTimes != null) {
            Pair pair = new Pair(account, accountId);
            // Removing the timestamp makes isExpired report the pair stale, except in
            // EffectsCache, which falls back to the stored preference; the value itself stays in
            // valueCache.
            this.expiryTimes.remove(pair);
            if (this instanceof EffectsCache) {
                // onExpired gets the pair's hash, the same number used in the effects_last_
                // preference key.
                onExpired(pair.hashCode(), 0L);
            }
        }
    }

    public final boolean isExpired(Pair pair) {
        HashMap map = this.expiryTimes;
        Long expiry = map != null ? (Long) map.get(pair) : null;
        // effects fall back to the persisted timestamp
        if ((this instanceof EffectsCache) && expiry == null) {
            int hash = pair.hashCode();
            // A missing preference yields 0, which counts as expired because the current time is
            // far more than ttlMillis past zero.
            expiry = Long.valueOf(((EffectsCache) this).owner.preferences.getLong("effects_last_" + hash, 0L));
        }
        // With the default 240000 ms, a timestamp set at time t stays fresh through t+239999 and
        // is expired from t+240000; a null timestamp is always expired.
        return expiry == null || System.currentTimeMillis() - expiry.longValue() >= ttlMillis;
    }

    public void sendSearchRequest(int account, Object key, long version, TimedResultCallback callback) {
        // The key must be a String here, or the cast fails.
        String query = (String) key;
        TLRPC.TL_messages_searchCustomEmoji req = new TLRPC.TL_messages_searchCustomEmoji();
        req.emoticon = query;
        req.hash = version;
        ConnectionsManager.getInstance(account)
                .sendRequest(req, new RequestResultAdapter(callback, (byte) 3));
    }
}

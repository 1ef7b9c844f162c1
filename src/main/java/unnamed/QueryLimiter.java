/*
 * Gates outgoing queries with configuration flags, a per-query size limit, a one-at-a-time
 * inFlight flag and time windows on the elapsed-realtime clock. The constructor derives the
 * enabled flags from a JSON config. The start methods set inFlight on success, and all the gating
 * methods read and update the shared count, windowStart and requestTimes state under the instance
 * lock.
 */
package unnamed;

import android.os.SystemClock;

import java.nio.charset.StandardCharsets;

import org.json.JSONObject;

public final class QueryLimiter {

    public static final String[] hosts = { "", "telegram.me", "telegram.dog" };

    public final boolean previewEnabled;
    public final boolean backgroundEnabled;
    public final boolean walletEnabled;
    public final long[] requestTimes = new long[10];
    public int slotIndex;
    public int count;
    public int maxCount;
    /**
     * At -2^62, now minus these fields is huge without overflowing, so the 1 s background gap
     * passes at once while canSend's 10 s window fails as long as windowStart holds this value.
     */
    public long windowStart = -4611686018427387904L;
    public long lastBackgroundTime = -4611686018427387904L;
    public long lastQueryTime = -4611686018427387904L;
    public boolean inFlight;
    public boolean armed;

    public QueryLimiter(JSONObject config) {
        // A true preview value or a null config leaves all three flags false, and the background
        // and wallet flags also require previewEnabled.
        boolean preview = config != null && config.optBoolean("preview");
        previewEnabled = config != null && !preview && config.optBoolean("canQuery");
        backgroundEnabled = previewEnabled && config.optBoolean("backgroundQuery");
        walletEnabled = previewEnabled && config.has("wallet") && !config.isNull("wallet");
    }

    public final synchronized boolean tryStartQuery(String query, boolean wallet, boolean stickerSet) {
        // The limit counts UTF-8 bytes, so 22 three-byte characters give 66 bytes and are
        // rejected.
        if (!previewEnabled || inFlight || query == null || query.getBytes(StandardCharsets.UTF_8).length > 64 || (wallet && !walletEnabled)) {
            return false;
        }
        long now = SystemClock.elapsedRealtime();
        // Sticker-set queries use the quota path, and otherwise a non-wallet background query is
        // allowed at most once per 1000 ms.
        if (stickerSet && canSend(now)) {
            // Setting count to maxCount uses up the remaining quota, so canSend returns false
            // until count or maxCount changes.
            count = maxCount;
            lastQueryTime = -4611686018427387904L;
            armed = true;
        } else if (backgroundEnabled && !wallet && now - lastBackgroundTime >= 1000L) {
            lastBackgroundTime = now;
        } else {
            return false;
        }
        inFlight = true;
        return true;
    }

    public final synchronized boolean tryStartWalletQuery(String body, boolean stickerSet) {
        if (!walletEnabled || inFlight || body == null || body.length() > 262144 || !stickerSet) {
            return false;
        }
        long now = SystemClock.elapsedRealtime();
        if (canSend(now)) {
            count = maxCount;
        } else if (now - lastQueryTime > 10000L) {
            return false;
        }
        lastQueryTime = -4611686018427387904L;
        armed = true;
        inFlight = true;
        return true;
    }

    public final boolean canSend(long now) {
        // With count 2, maxCount 3 and windowStart 5000, a now of 14000 gives 9000 ≤ 10000 and
        // returns true, while a now of 15001 returns false.
        return count < maxCount && now - windowStart <= 10000L;
    }

    public final boolean tryConsumeQuota(boolean armedState) {
        synchronized (this) {
            long now = SystemClock.elapsedRealtime();
            // Succeeds only when the caller passes true and quota remains, and a success uses up
            // the quota just as the start methods do.
            if (!armedState || !canSend(now)) {
                return false;
            }
            count = maxCount;
            return true;
        }
    }

    public final boolean tryAcquireSlot(boolean tracked) {
        synchronized (this) {
            long now = SystemClock.elapsedRealtime();
            // Ring buffer of recent request times: a slot is free once its entry is at least 1s old.
            if (tracked && now - requestTimes[slotIndex] >= 1000L) {
                requestTimes[slotIndex] = now;
                // With 10 slots this allows at most 10 acquisitions in any 1 s window, and after
                // slot 9 the index wraps to 0.
                slotIndex = (slotIndex + 1) % requestTimes.length;
                return true;
            }
            return false;
        }
    }
}

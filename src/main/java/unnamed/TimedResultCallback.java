/*
 * Completion callback for a TimedCache entry: it may stamp the key with the current time, stores
 * either the value captured at construction or the loaded result, and always posts a DeferredCall
 * of kind 3 to the UI thread carrying that value.
 */
package unnamed;

import android.util.Pair;

import java.util.HashMap;

import org.telegram.messenger.AndroidUtilities;

public final class TimedResultCallback implements QuadConsumer {
    public final TimedCache owner;
    public final Pair key;
    public final Object value;
    public final int slot;
    public final Object payload;

    public TimedResultCallback(TimedCache owner, Pair key, Object value, int slot, Object payload) {
        this.owner = owner;
        this.key = key;
        this.value = value;
        this.slot = slot;
        this.payload = payload;
    }

    @Override
    public void accept(Object cached, Object result, Object time, Object stamp) {
        // The boxed arguments are cast and unboxed, so cached and stamp must be non-null Booleans
        // and time a Long.
        boolean useCached = ((Boolean) cached).booleanValue();
        Long loadTime = (Long) time;
        boolean booleanValue = ((Boolean) stamp).booleanValue();
        TimedCache timedCache = this.owner;
        Pair entryKey = this.key;
        Object cachedValue = this.value;
        // When stamp is true the current wall-clock time is stored per key, creating the map
        // lazily; tracked caches are also notified with the key's hash and that time.
        if (booleanValue) {
            if (timedCache.expiryTimes == null) {
                timedCache.expiryTimes = new HashMap<>();
            }
            long currentTimeMillis = System.currentTimeMillis();
            timedCache.expiryTimes.put(entryKey, Long.valueOf(currentTimeMillis));
            if (timedCache instanceof TrackedTimedCache) {
                timedCache.onExpired(entryKey.hashCode(), currentTimeMillis);
            }
        }
        // When useCached is true the captured value is stored and posted, and result is ignored.
        if (useCached) {
            timedCache.putValue(entryKey, cachedValue);
            AndroidUtilities.runOnUIThread(new DeferredCall(timedCache, entryKey, cachedValue, true, (byte) 3));
            return;
        }
        // A null result is neither stored nor reported as loaded, yet the UI-thread call still
        // runs with null.
        if (result != null) {
            loadTime.longValue();
            timedCache.onValueLoaded(this.slot, this.payload, result);
            timedCache.putValue(entryKey, result);
        }
        AndroidUtilities.runOnUIThread(new DeferredCall(timedCache, entryKey, result, true, (byte) 3));
    }
}

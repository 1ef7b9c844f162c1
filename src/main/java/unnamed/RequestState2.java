/*
 * Per-request state holding the params' item list and cache store with the result listener; ready
 * starts false and is the only field that can change.
 */
package unnamed;

import java.util.List;

public final class RequestState2 {
    public final List pendingItems;
    public final ResultListener callback;
    public final CacheStore settings;
    public boolean ready;

    public RequestState2(AdRequestParams params, ResultListener listener) {
        pendingItems = params.items;
        callback = listener;
        settings = params.cacheStore;
    }
}

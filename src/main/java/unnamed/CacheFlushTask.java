/*
 * Runs one of two cache jobs for a CacheStore, chosen by mode. Mode 0 empties the store's four
 * collections and then trims, evicts and persists under the store's lock. Any other mode posts a
 * mode-0 task to the store's executor.
 */
package unnamed;

public final class CacheFlushTask implements Runnable {
    public final byte mode;
    public final CacheStore owner;

    public CacheFlushTask(CacheStore instance, byte mode) {
        this.mode = mode;
        this.owner = instance;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0:
                CacheStore instance = owner;
                synchronized (instance) {
                    instance.fileCache.clear();
                    instance.keyCache.clear();
                    instance.headers.clear();
                    instance.timestamps.clear();
                    instance.trim();
                    instance.evictExpired();
                    instance.persist();
                    return;
                }
            default:
                // Dereferences owner, so a null owner fails here on the calling thread instead of
                // inside the executor.
                owner.getClass();
                CacheFlushTask cache_cleaner = new CacheFlushTask(owner, (byte)0);
                owner.executor.execute(cache_cleaner);
                return;
        }
    }
}

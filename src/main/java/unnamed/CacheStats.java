package unnamed;

/**
 * Current and maximum cache size in bytes.
 */
public final class CacheStats {
    public final long currentCacheSizeBytes;
    public final long maxCacheSizeBytes;

    public CacheStats(long currentCacheSizeBytes, long maxCacheSizeBytes) {
        this.currentCacheSizeBytes = currentCacheSizeBytes;
        this.maxCacheSizeBytes = maxCacheSizeBytes;
    }
}

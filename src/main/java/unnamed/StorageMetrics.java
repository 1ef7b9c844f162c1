package unnamed;

/**
 * The transport log's global metrics: the storage (cache size) metrics, which StorageMetricsEncoder
 * writes under its "storageMetrics" field.
 */
public final class StorageMetrics {
    public CacheStats data;
}

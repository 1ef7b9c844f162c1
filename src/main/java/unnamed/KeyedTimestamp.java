/*
 * Immutable pair of a string key and a long timestamp, both set at construction.
 */
package unnamed;

public final class KeyedTimestamp {
    public final String key;
    public final long timestamp;
    public KeyedTimestamp(String key, long timestamp) {
        this.key = key;
        this.timestamp = timestamp;
    }
}

/*
 * Holds a fixed string key with a mutable timestamp and a double value that starts at zero.
 */
package unnamed;

public final class CacheTimestampKey {

    public final String key;
    public double value;
    public long timestamp;

    public CacheTimestampKey(String key, long timestamp) {
        this.key = key;
        this.timestamp = timestamp;
    }
}

/*
 * A callback that receives a long timestamp.
 */
package unnamed;

public interface TimestampListener extends ObjectPool3 {
    void onTimestamp(long timestamp);
}

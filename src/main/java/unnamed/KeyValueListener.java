/*
 * Callback that receives one key and its value per call.
 */
package unnamed;

public interface KeyValueListener {
    void onPair(String key, String value);
}

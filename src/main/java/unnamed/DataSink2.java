/*
 * Callback-style sink that takes a slice of a byte array plus a RetryBackoff.
 */
package unnamed;

public interface DataSink2 {
    void write(byte[] data, int offset, int length, RetryBackoff callback);
}

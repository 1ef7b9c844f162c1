/*
 * Holds a key with the two values found for it, and builds an IllegalArgumentException that
 * describes the clash.
 */
package unnamed;

public final class DuplicateKeyInfo {
    public final Object key;
    public final Object firstValue;
    public final Object secondValue;

    public DuplicateKeyInfo(Object key, Object firstValue, Object secondValue) {
        this.key = key;
        this.firstValue = firstValue;
        this.secondValue = secondValue;
    }

    /**
     * The message is assembled from the prefix "Multiple entries with same key: ", then
     * key=firstValue, " and ", and key=secondValue, with String.valueOf rendering null parts as
     * "null". The exception is returned for the caller to throw.
     */
    public final IllegalArgumentException createDuplicateKeyException() {
        Object obj = this.key;
        String keyString = String.valueOf(obj);
        String firstString = String.valueOf(this.firstValue);
        String secondString = String.valueOf(this.secondValue);
        String message = ActionNames.join(String.valueOf(obj), "=", secondString, StringBuilders.of("Multiple entries with same key: ", keyString, "=", firstString, " and "));
        return new IllegalArgumentException(message);
    }
}

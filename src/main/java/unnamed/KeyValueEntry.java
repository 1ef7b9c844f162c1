/*
 * A KeyValueWriter whose two strings are set once when it is built.
 */
package unnamed;

/**
 * A key and its value.
 */
public final class KeyValueEntry extends KeyValueWriter {
    public final String key;
    public final String value;

    public KeyValueEntry(String key, String value) {
        this.key = key;
        this.value = value;
    }
}

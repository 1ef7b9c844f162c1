/*
 * Immutable record of a kind, a number, a string key and an enabled flag. The int type is narrowed
 * to a byte, so 300 is stored as 44.
 */
package unnamed;

public final class TypedEntry {
    public final byte kind;
    public final boolean enabled;
    public final int value;
    public final String key;

    public TypedEntry(int type, int number, String text, boolean enabled) {
        this.kind = (byte) type;
        this.value = number;
        this.key = text;
        this.enabled = enabled;
    }
}

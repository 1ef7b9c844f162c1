/*
 * Holds any value with a type tag; the int tag is narrowed to a byte, so 300 becomes 44.
 */
package unnamed;

public final class ObjectTypePair {
    public final Object value;
    public final byte type;

    public ObjectTypePair(Object value, int type) {
        this.value = value;
        this.type = (byte) type;
    }
}

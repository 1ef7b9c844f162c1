/*
 * Immutable pair of an arbitrary value and a byte type tag, both set at construction.
 */
package unnamed;

public final class TypedHolder2 {
    public final byte type;
    public final Object value;

    public TypedHolder2(Object value, byte type) {
        this.type = type;
        this.value = value;
    }
}

/*
 * Immutable pair of an arbitrary value and a byte tag.
 */
package unnamed;

public final class TaggedValue2 {

    public final byte kind;
    public final Object value;

    public TaggedValue2(Object value, byte kind) {
        this.kind = kind;
        this.value = value;
    }
}

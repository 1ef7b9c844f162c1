/*
 * Immutable holder for one object reference set at construction; nothing checks it, so it may be
 * null.
 */
package unnamed;

public final class ValueHolder3 {
    public final Object value;

    public ValueHolder3(Object value) {
        this.value = value;
    }
}

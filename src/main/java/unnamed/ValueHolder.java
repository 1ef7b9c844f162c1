/*
 * Immutable wrapper around a single AnimatingPanel reference.
 */
package unnamed;

public final class ValueHolder {

    public final AnimatingPanel value;

    public ValueHolder(AnimatingPanel value) {
        this.value = value;
    }
}

/*
 * Wraps one object so that equality and hashing defer to the wrapped value, and printing does too,
 * except that non-ClosedResult values are shown as "Value(...)".
 */
package unnamed;

public final class BoxedValue {

    public static final FailedState EMPTY_INSTANCE = new FailedState();

    public final Object value;

    public BoxedValue(final Object value) {
        this.value = value;
    }

    @Override
    public final boolean equals(final Object obj) {
        if (!(obj instanceof BoxedValue)) { return false; }
        return this.value.equals(((BoxedValue) obj).value);
    }

    @Override
    public final int hashCode() {
        return this.value.hashCode();
    }

    @Override
    public final String toString() {
        // ClosedResult values print with their own toString and no "Value(...)" wrapper.
        if (this.value instanceof ClosedResult) {
            return ((ClosedResult) this.value).toString();
        }
        return "Value(" + this.value + ")";
    }

}

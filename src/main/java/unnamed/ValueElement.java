package unnamed;

/** A parsed value tree node; kinds that have no string form refuse asString. */
public abstract class ValueElement {
    public String asString() {
        throw new UnsupportedOperationException(getClass().getSimpleName());
    }
}

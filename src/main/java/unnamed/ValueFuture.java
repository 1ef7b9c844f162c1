/*
 * Adds nothing to BaseFuture; passes the implementation and value to its constructor.
 */
package unnamed;

public final class ValueFuture extends BaseFuture {
    public ValueFuture(ExecutableFuture impl, Object value) {
        super(impl, value);
    }
}

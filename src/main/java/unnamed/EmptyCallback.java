/*
 * Implements SimpleCallback with an invoke that does nothing.
 */
package unnamed;

public final class EmptyCallback implements SimpleCallback {
    @Override
    public final void invoke() {
    }
}

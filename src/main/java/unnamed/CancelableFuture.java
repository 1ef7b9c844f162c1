/*
 * Reports the future as cancelled whenever its state field holds a CancelledState.
 */
package unnamed;

public abstract class CancelableFuture extends FutureBase implements TypedValueSource {
    @Override
    public final boolean isCancelled() {
        return state instanceof CancelledState;
    }
}

/*
 * Wraps a throwable as a failure result; FAILURE is one shared instance.
 */
package unnamed;

public final class FutureFailure {
    public static final FutureFailure FAILURE = new FutureFailure(new ErrorWithKind("Failure occurred while trying to finish a future.", (byte) 5));
    public final Throwable exception;

    public FutureFailure(Throwable throwable) {
        // Throws NullPointerException when the throwable is null.
        throwable.getClass();
        this.exception = throwable;
    }
}

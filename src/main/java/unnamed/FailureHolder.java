/*
 * Wraps a non-null Throwable as a failure result; FAILURE is a shared instance built once from an
 * ErrorWithKind with a fixed message.
 */
package unnamed;

public final class FailureHolder {
    public static final FailureHolder FAILURE = new FailureHolder(new ErrorWithKind("Failure occurred while trying to finish a future.", (byte) 0));
    public final Throwable exception;

    public FailureHolder(Throwable exception) {
        // throws NullPointerException for a null argument
        exception.getClass();
        this.exception = exception;
    }
}

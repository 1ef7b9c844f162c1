/*
 * Wraps a Throwable that must not be null; two shared instances carry fixed ErrorWithKind
 * messages.
 */
package unnamed;

public final class Failure {
    public static final Failure b = new Failure(new ErrorWithKind("Failure occurred while trying to finish a future.", (byte)0));
    public static final Failure c = new Failure(new ErrorWithKind("Failure.exception is unexpectedly null.", (byte)1));

    public final Throwable exception;

    public Failure(Throwable exception) {
        // getClass throws NullPointerException on null, so a missing exception is rejected before
        // it is stored.
        exception.getClass();
        this.exception = exception;
    }
}

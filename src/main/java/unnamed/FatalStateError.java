/*
 * An unchecked Error carrying a message, a cause, or both. Code that catches only Exception will
 * not catch it.
 */
package unnamed;

public final class FatalStateError extends Error {
    public FatalStateError(String errorMessage) {
        super(errorMessage);
    }

    public FatalStateError(String errorMessage, Throwable cause) {
        super(errorMessage, cause);
    }

    public FatalStateError(Throwable cause) {
        super(cause);
    }
}

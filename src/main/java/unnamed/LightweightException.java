/*
 * Checked exception holding a message and cause, cheap to build because it records no stack trace.
 */
package unnamed;

public final class LightweightException extends Exception {
    public LightweightException(String message, Throwable cause) {
        super(message, cause);
    }

    // Skips stack trace capture.
    @Override
    public final Throwable fillInStackTrace() {
        return this;
    }
}

/*
 * Adds two constructors that pass a reason code, a cause and an optional message to
 * BaseCodedException.
 */
package unnamed;

public final class WrappedException4 extends BaseCodedException {
    public WrappedException4(int reason, Exception cause) {
        super(reason, cause);
    }

    public WrappedException4(String message, Exception cause, int reason) {
        super(message, cause, reason);
    }
}

/*
 * Checked exception that carries a reason code narrowed to a short, with either a message or a
 * cause.
 */
package unnamed;

public final class ShortCodeException extends Exception {
    public final short errorCode;

    public ShortCodeException(int reason, String message) {
        super(message);
        // The cast wraps values outside the short range; 70000 becomes 4464.
        this.errorCode = (short)reason;
    }

    public ShortCodeException(int reason, Exception cause) {
        super(cause);
        this.errorCode = (short)reason;
    }
}

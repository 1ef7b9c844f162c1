/*
 * Exception that carries an integer code, with or without a message, passed unchanged to
 * BaseCodedException.
 */
package unnamed;

public final class CodedException3 extends BaseCodedException {
    public CodedException3(int code, Exception cause) {
        super(code, cause);
    }

    public CodedException3(String message, Exception cause, int code) {
        super(message, cause, code);
    }
}

/*
 * Checked exception that carries an int code beside its message and optional cause.
 */
package unnamed;

public class ErrorWithCode extends Exception {
    public final int code;
    public ErrorWithCode(int code, String message) {
        super(message);
        this.code = code;
    }
    public ErrorWithCode(int code, String message, Throwable cause) {
        super(message, cause);
        this.code = code;
    }
}

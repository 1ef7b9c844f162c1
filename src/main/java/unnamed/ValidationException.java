/*
 * Checked exception that carries an optional cause and no message of its own.
 */
package unnamed;

public final class ValidationException extends Exception {
    public ValidationException() {

    }

    public ValidationException(Throwable cause) {
        super(cause);
    }
}

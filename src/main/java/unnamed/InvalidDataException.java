/*
 * Checked exception that carries only a message, so callers must declare or catch it.
 */
package unnamed;

public final class InvalidDataException extends Exception {
    public InvalidDataException(String message) {
        super(message);
    }
}

/*
 * Checked exception that carries only a message, passed to Exception.
 */
package unnamed;

public class MessageException extends Exception {
    public MessageException(String message) {
        super(message);
    }
}

/*
 * IllegalStateException subtype that adds only a message-taking constructor.
 */
package unnamed;

public final class InvalidStateException extends IllegalStateException {
    public InvalidStateException(String message) {
        super(message);
    }
}

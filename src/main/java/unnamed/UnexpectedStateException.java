/*
 * Subclass of MessageBuilder7 that passes a GeneratedMessageLite message straight to its parent
 * constructor.
 */
package unnamed;

public final class UnexpectedStateException extends MessageBuilder7 {
    public UnexpectedStateException(GeneratedMessageLite message) {
        super(message);
    }
}

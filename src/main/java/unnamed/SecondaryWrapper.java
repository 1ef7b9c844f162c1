/*
 * Subclass of MessageBuilder7 that only passes a GeneratedMessageLite to its superclass
 * constructor.
 */
package unnamed;

public final class SecondaryWrapper extends MessageBuilder7 {
    public SecondaryWrapper(GeneratedMessageLite message) {
        super(message);
    }
}

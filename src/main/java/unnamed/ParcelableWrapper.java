/*
 * Thin subclass that passes a GeneratedMessageLite straight to the MessageBuilder7 constructor.
 */
package unnamed;

public final class ParcelableWrapper extends MessageBuilder7 {

    public ParcelableWrapper(GeneratedMessageLite message) {
        super(message);
    }
}

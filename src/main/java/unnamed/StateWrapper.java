/*
 * Thin MessageBuilder subclass that only forwards a message to its parent constructor.
 */
package unnamed;

public final class StateWrapper extends MessageBuilder {

    public StateWrapper(GeneratedMessageBase message) {
        super(message);
    }
}

/*
 * Subclass that only passes its default instance to the MessageBuilder7 constructor.
 */
package unnamed;

public final class WrapperChild extends MessageBuilder7 {

    public WrapperChild(GeneratedMessageLite defaultInstance) {
        super(defaultInstance);
    }
}

/*
 * Final subclass of MessageBuilder7 that passes its message to the parent constructor.
 */
package unnamed;

public final class ForwardingWrapper3 extends MessageBuilder7 {

    public ForwardingWrapper3(GeneratedMessageLite message) {
        super(message);
    }
}

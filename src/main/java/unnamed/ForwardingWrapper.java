/*
 * Adds no behaviour; each constructor passes its argument straight to MessageBuilder7.
 */
package unnamed;

public final class ForwardingWrapper extends MessageBuilder7 {
    public ForwardingWrapper(GeneratedMessageLite delegate) {
        super(delegate);
    }

    public ForwardingWrapper(DefaultMessage defaultMessage) {
        super(defaultMessage);
    }
}

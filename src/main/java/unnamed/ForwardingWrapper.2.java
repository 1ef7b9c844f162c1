package unnamed;

/**
 * Adds nothing to MessageBuilder and only passes the default message to it.
 */
public final class ForwardingWrapper extends MessageBuilder {
    public ForwardingWrapper(DefaultMessage defaultMessage) {
        super(defaultMessage);
    }
}

package unnamed;

/**
 * Adds nothing to MessageBuilder7; it only hands the delegate to the base constructor.
 */
public final class WrappedRequest2 extends MessageBuilder7 {
    public WrappedRequest2(GeneratedMessageLite delegate) {
        super(delegate);
    }
}

package unnamed;

public final class SimpleWrapper extends MessageBuilder7 {
    /**
     * Adds nothing to MessageBuilder7; passes the delegate straight up.
     */
    public SimpleWrapper(GeneratedMessageLite delegate) {
        super(delegate);
    }
}

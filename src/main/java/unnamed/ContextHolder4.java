package unnamed;

public final class ContextHolder4 extends MessageBuilder7 {
    /**
     * Adds nothing to MessageBuilder7; only forwards the source.
     */
    public ContextHolder4(GeneratedMessageLite source) {
        super(source);
    }
}

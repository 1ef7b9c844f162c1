package unnamed;

public final class ContextHolder4 extends MessageBuilder4 {
    /**
     * Adds nothing to MessageBuilder4; only forwards the source.
     */
    public ContextHolder4(MessageSource source) {
        super(source);
    }
}

package unnamed;

/** A builder of GeneratedMessageLite messages, as several message classes hand it out. */
public final class ImmutableWrapper extends MessageBuilder7 {
    public ImmutableWrapper(GeneratedMessageLite defaultInstance) {
        super(defaultInstance);
    }
}

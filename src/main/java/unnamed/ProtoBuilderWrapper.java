package unnamed;

/**
 * Adds nothing to MessageBuilder7. It only provides a public constructor taking a GeneratedMessageLite.
 */
public final class ProtoBuilderWrapper extends MessageBuilder7 {
    public ProtoBuilderWrapper(GeneratedMessageLite message) {
        super(message);
    }
}

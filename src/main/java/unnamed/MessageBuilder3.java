package unnamed;

/** A builder of GeneratedMessageLite messages, as several message classes hand it out. */
public final class MessageBuilder3 extends MessageBuilder7 {
    public MessageBuilder3(GeneratedMessageLite defaultInstance) {
        super(defaultInstance);
    }
}

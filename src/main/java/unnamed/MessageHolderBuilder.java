package unnamed;

/**
 * MessageHolder's builder: MessageBuilder7 over the holder message, with no additions (callers
 * add items through MessageHolder.addItems on its instance).
 */
public final class MessageHolderBuilder extends MessageBuilder7 {
    public MessageHolderBuilder(GeneratedMessageLite message) {
        super(message);
    }
}

package unnamed;

public final class MessageWrapper extends BaseWrapper {

    public MessageWrapper(GeneratedMessageBase2 message) {
        super(message);
    }
}

package unnamed;

/**
 * Adds nothing to BaseWrapper. It only fixes the wrapped type to GeneratedMessageBase2.
 */
public final class MessageWrapper extends BaseWrapper {
    public MessageWrapper(GeneratedMessageBase2 message) {
        super(message);
    }
}

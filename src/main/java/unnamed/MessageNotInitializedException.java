package unnamed;

/** Thrown when a message is built while required fields are missing. */
public final class MessageNotInitializedException extends RuntimeException {

    public MessageNotInitializedException() {
        super("Message was missing required fields.");
    }
}

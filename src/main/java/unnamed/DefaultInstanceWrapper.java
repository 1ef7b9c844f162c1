package unnamed;

/** The builder a message hands out when asked for a new builder: it starts from the message's default instance. */
public final class DefaultInstanceWrapper {

    public final GeneratedMessageBase3 defaultInstance;

    public DefaultInstanceWrapper(GeneratedMessageBase3 defaultInstance) {
        this.defaultInstance = defaultInstance;
    }
}

package unnamed;

/**
 * The protocol-buffer lite runtime's parser that a message class hands out for its type (the runtime
 * request numbered 7), built on the message's default instance where one is given.
 */
public final class DefaultMessageParser implements MessageParser3, Marker4 {
    public final Object defaultInstance;

    public DefaultMessageParser() {
        this(null);
    }

    public DefaultMessageParser(Object defaultInstance) {
        this.defaultInstance = defaultInstance;
    }
}

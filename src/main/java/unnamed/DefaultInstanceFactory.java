package unnamed;

/** The builder a message hands out when asked for a new builder: it starts from the message's default instance. */
public final class DefaultInstanceFactory {

    public final Object defaultInstance;

    public DefaultInstanceFactory(Object defaultInstance) {
        this.defaultInstance = defaultInstance;
    }
}

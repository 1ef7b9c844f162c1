package unnamed;

/**
 * The builder of ProtoMessage15 messages, made on the message's default instance, which it keeps. No file
 * calls a member of it.
 */
public final class ProtoMessage15Builder {
    public final Message2 defaultInstance;

    public ProtoMessage15Builder(Message2 defaultInstance) {
        this.defaultInstance = defaultInstance;
    }
}

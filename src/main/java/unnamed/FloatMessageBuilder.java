package unnamed;

/**
 * The builder of ProtoFloatMessage messages, made on the message's default instance, which it keeps. No file
 * calls a member of it.
 */
public final class FloatMessageBuilder {
    public final Message2 defaultInstance;

    public FloatMessageBuilder(Message2 defaultInstance) {
        this.defaultInstance = defaultInstance;
    }
}

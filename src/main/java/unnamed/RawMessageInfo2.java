package unnamed;

/**
 * The protocol-buffer lite runtime's field info of a message (the runtime request numbered 3): the
 * message's default instance, its encoded field layout and the objects that layout refers to, kept as
 * given.
 */
public final class RawMessageInfo2 {
    public final Object defaultInstance;
    public final String info;
    public final Object[] objects;

    public RawMessageInfo2(Object defaultInstance, String info, Object[] objects) {
        this.defaultInstance = defaultInstance;
        this.info = info;
        this.objects = objects;
    }
}

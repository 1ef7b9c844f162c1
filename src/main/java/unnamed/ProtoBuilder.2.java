package unnamed;

/**
 * Adds no behaviour and only passes the message to the hwf constructor.
 */
public final class ProtoBuilder extends hwf {
    public ProtoBuilder(jwf message) {
        super(message);
    }
}

/*
 * Message type holding a version int, an optional ConfigDetail and a ByteString3 payload. A static
 * default instance is created and registered at class load, and parser(), newBuilder() and
 * parseFrom() all go through it. dynamicMethod() answers requests by the index that
 * ActionNames.indexOf() gives: status, field info, a new instance, a builder, the default instance
 * or a lazily created parser. Presence of detail is tracked in bit 1 of bitField, while data and
 * version carry no presence bit.
 */
package unnamed;

public final class ProtoConfig3 extends GeneratedMessageLite {
    private static final ProtoConfig3 DEFAULT_INSTANCE;
    private static volatile Marker2 PARSER = null;
    private int bitField;
    private ConfigDetail detail;
    private int version;
    /**
     * Starts as ByteString3.EMPTY rather than null, so getData() returns null only if setData()
     * stores null.
     */
    private ByteString3 data = ByteString3.EMPTY;

    static {
        ProtoConfig3 defaultInstance = new ProtoConfig3();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageLite.registerDefaultInstance(ProtoConfig3.class, defaultInstance);
    }

    public static Marker2 parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    public static void setData(ProtoConfig3 message, ByteString3 data) {
        message.data = data;
    }

    public static void setDetail(ProtoConfig3 message, ConfigDetail detail) {
        message.detail = detail;
        // Marks detail as present. setData() sets no bit.
        message.bitField |= 1;
    }

    public static DelegatingWrapper3 newBuilder() {
        return (DelegatingWrapper3) DEFAULT_INSTANCE.createBuilder();
    }

    public static ProtoConfig3 parseFrom(ByteString3 bytes, LazyInstance registry) throws InvalidProtocolException {
        return (ProtoConfig3) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bytes, registry);
    }

    @Override
    public final Object dynamicMethod(int method, GeneratedMessageLite other) {
        switch (ActionNames.indexOf(method)) {
            case 0:
                return (byte) 1;
            case 2:
                Object[] objects = {"", "", "", ""};
                ProtoConfig3 defaultInstance = DEFAULT_INSTANCE;
                return new FieldInfo(defaultInstance, "", objects);
            case 3:
                return new ProtoConfig3();
            case 4:
                return new DelegatingWrapper3(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                Marker2 parser = PARSER;
                // Double-checked locking: the volatile PARSER is read again inside the class lock,
                // so racing threads publish a single DefaultRegistrations.
                if (parser == null) {
                    synchronized (ProtoConfig3.class) {
                        Marker2 current = PARSER;
                        parser = current;
                        if (current == null) {
                            Marker2 created = new DefaultRegistrations();
                            PARSER = created;
                            parser = created;
                        }
                    }
                }
                return parser;
            default:
                throw null;
        }
    }

    public final int getVersion() {
        return this.version;
    }

    public final ConfigDetail getDetail() {
        ConfigDetail detail = this.detail;
        // Falls back to ConfigDetail's default instance when detail is unset, so callers never
        // receive null here.
        return detail == null ? ConfigDetail.getDefaultInstance() : detail;
    }

    public final ByteString3 getData() {
        return this.data;
    }
}

/*
 * Protobuf-style message class whose single default instance is made and registered when the class
 * loads, and whose invokeMethod answers generic requests by kind. The kinds return an initialized
 * marker, a schema description, a new empty message, a wrapper around the default instance, the
 * default instance itself, or a parser shared by all callers. The private fields hold the message
 * values; timeoutMillis and intervalMillis start at 1000, the rest at zero or null.
 */
package unnamed;

public final class ProtoMessage29 extends ProtoMessageBase {
    public static final int VALUE_1 = 1;
    public static final int VALUE_2 = 2;
    public static final int VALUE_3 = 3;
    public static final int VALUE_4 = 4;
    public static final int VALUE_5 = 5;
    public static final int VALUE_6 = 6;
    public static final int VALUE_7 = 7;
    public static final int VALUE_8 = 8;
    public static final int VALUE_9 = 9;
    public static final int VALUE_10 = 10;
    public static final int VALUE_11 = 11;
    private static final ProtoMessage29 DEFAULT_INSTANCE;
    private static volatile Marker2 PARSER;
    private int bitField0;
    private int timeoutMillis = 1000;
    private int intervalMillis = 1000;
    private ProtoConfig config;
    private int maxRetries;
    private int backoffMillis;
    private int frameRate;
    private int width;
    private int height;
    private int bitrate;
    private int quality;
    private int durationSeconds;

    static {
        ProtoMessage29 protoMessage29Var = new ProtoMessage29();
        DEFAULT_INSTANCE = protoMessage29Var;
        // Registered at class load, so the default instance exists before any invokeMethod call
        // can ask for it.
        registerDefault(ProtoMessage29.class, protoMessage29Var);
    }

    @Override
    public final Object invokeMethod(int n, ProtoMessageBase message) {
        // ActionNames.kind maps the request code n to a case; a kind with no case reaches throw
        // null, which raises a NullPointerException.
        switch (ActionNames.kind(n)) {
            case 0:
                return Byte.valueOf((byte) 1);
            case 2:
                ProtoFields fields = ProtoFields.INSTANCE;
                // The description ties the default instance to an object array in which the
                // ProtoFields constant appears twice among the strings.
                return new RawMessageInfo3(DEFAULT_INSTANCE, "", new Object[]{"", "", fields, "", fields, "", "", "", "", "", "", "", "", ""});
            case 3:
                return new ProtoMessage29();
            case 4:
                return new ImmutableWrapper(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                // Double-checked locking: PARSER is volatile, so a parser built under the class
                // lock is seen fully by other threads and at most one is ever stored.
                Marker2 parser = PARSER;
                if (parser == null) {
                    synchronized (ProtoMessage29.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new DefaultRegistrations();
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            default:
                throw null;
        }
    }

}

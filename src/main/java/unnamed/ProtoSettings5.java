/*
 * Protobuf-lite message with a timeout config, a retry config and a millisecond timeout that
 * defaults to 1000. dynamicMethod answers runtime requests by index, returning the byte 1, the
 * field info, a new instance, a wrapper around the default instance, the default instance, or a
 * lazily created shared parser.
 */
package unnamed;

public final class ProtoSettings5 extends GeneratedMessageLite {
    public static final int MODE_FIRST = 1;
    public static final int MODE_SECOND = 2;
    public static final int MODE_THIRD = 3;
    private static final ProtoSettings5 DEFAULT_INSTANCE = new ProtoSettings5();
    private static volatile Marker2 PARSER;
    private int bitField;
    private GeneratedLiteMessage timeoutConfig_;
    private GeneratedOptions retryConfig_;
    private int timeoutMillis_ = 1000;

    static {
        GeneratedMessageLite.registerDefaultInstance(ProtoSettings5.class, DEFAULT_INSTANCE);
    }

    @Override
    public final Object dynamicMethod(int method, GeneratedMessageLite other) {
        // Any index not handled below, such as 1, reaches throw null and ends in a
        // NullPointerException.
        int index = ActionNames.indexOf(method);
        if (index == 0) {
            return (byte) 1;
        }
        if (index != 2) {
            if (index == 3) {
                return new ProtoSettings5();
            }
            if (index == 4) {
                return new ImmutableWrapper(DEFAULT_INSTANCE);
            }
            if (index != 5) {
                if (index != 6) {
                    throw null;
                }
                // Double-checked locking: the volatile read skips the lock once PARSER is set, and
                // the second read inside the lock stops two threads from each creating a parser.
                Marker2 parser = PARSER;
                if (parser == null) {
                    synchronized (ProtoSettings5.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new DefaultRegistrations();
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            }
            return DEFAULT_INSTANCE;
        }
        Object[] objects = {"", "", ValueVerifier.INSTANCE, "", ""};
        return new FieldInfo(DEFAULT_INSTANCE, "", objects);
    }
}

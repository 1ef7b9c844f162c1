/*
 * Lite protobuf message holding one int value. The static block creates the default instance and
 * registers it with GeneratedMessageLite. dynamicMethod answers the runtime's numbered requests by
 * mapping methodId through ActionNames.toOrdinal. It returns the byte 1, field info, a new
 * instance, a builder, the default instance or the lazily created parser.
 */
package unnamed;

public final class ValueMessage3 extends GeneratedMessageLite {
    private static volatile Marker2 PARSER;
    private static final ValueMessage3 DEFAULT_INSTANCE;
    private int value;

    static {
        ValueMessage3 defaultInstance = new ValueMessage3();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageLite.registerDefaultInstance(ValueMessage3.class, defaultInstance);
    }

    public static DelegatingHandler newBuilder() {
        return (DelegatingHandler) DEFAULT_INSTANCE.createBuilder();
    }

    public static ValueMessage3 getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    /**
     * Static, so code holding a message can write its private field directly.
     */
    public static void setValue(ValueMessage3 message, int value) {
        message.value = value;
    }

    @Override
    public final Object dynamicMethod(int methodId, GeneratedMessageLite argument) {
        // Ordinals handled: 0 returns byte 1, 2 field info, 3 a new message, 4 a builder, 5 the
        // default instance and 6 the parser.
        int index = ActionNames.toOrdinal(methodId);
        if (index != 0) {
            if (index != 2) {
                if (index != 3) {
                    if (index != 4) {
                        if (index != 5) {
                            if (index == 6) {
                                // Double-checked locking: PARSER is volatile, so a non-null read
                                // sees a fully built parser, and the lock ensures only one is
                                // created.
                                Marker2 parser = PARSER;
                                if (parser == null) {
                                    synchronized (ValueMessage3.class) {
                                        try {
                                            Marker2 localParser = PARSER;
                                            if (localParser == null) {
                                                localParser = new DefaultRegistrations();
                                                PARSER = localParser;
                                            }
                                            parser = localParser;
                                        } finally {
                                        }
                                    }
                                }
                                return parser;
                            }
                            throw null;
                        }
                        return DEFAULT_INSTANCE;
                    }
                    return new DelegatingHandler(DEFAULT_INSTANCE);
                }
                return new ValueMessage3();
            }
            Object[] objects = {""};
            return new FieldInfo(DEFAULT_INSTANCE, "", objects);
        }
        return (byte) 1;
    }

    public final int getValue() {
        return this.value;
    }
}

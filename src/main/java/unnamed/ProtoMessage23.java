/*
 * Protobuf-lite style message: a default instance is created and registered when the class loads,
 * and dynamicMethod answers runtime requests chosen by the ordinal of the method code. It hands
 * back the initialized flag, the field schema, new instances, builders, the default instance or a
 * lazily created parser.
 */
package unnamed;

public final class ProtoMessage23 extends GeneratedMessageLite {
    private static final ProtoMessage23 DEFAULT_INSTANCE;
    private int bitField0_;
    private int kind;
    private String label_ = "";
    private String description_ = "";
    private static volatile Marker2 PARSER;

    static {
        ProtoMessage23 instance = new ProtoMessage23();
        DEFAULT_INSTANCE = instance;
        GeneratedMessageLite.registerDefaultInstance(ProtoMessage23.class, instance);
    }

    @Override
    public final Object dynamicMethod(int method, GeneratedMessageLite other) {
        // Ordinal 0 returns 1 as the initialized flag, 2 the field info, 3 a new empty message, 4
        // a builder, 5 the default instance and 6 the parser; any other ordinal throws.
        int index = ActionNames.ordinal(method);
        if (index != 0) {
            if (index != 2) {
                if (index != 3) {
                    if (index != 4) {
                        if (index != 5) {
                            if (index != 6) {
                                throw null;
                            } else {
                                Marker2 parser = PARSER;
                                // Double-checked locking: the volatile field lets readers skip the
                                // lock once set, and the second check inside the lock stops two
                                // threads from each creating a parser.
                                if (parser == null) {
                                    synchronized(ProtoMessage23.class) {
                                        parser = PARSER;
                                        if (parser == null) {
                                            parser = new DefaultRegistrations();
                                            PARSER = parser;
                                        }
                                    }
                                }

                                return parser;
                            }
                        } else {
                            return DEFAULT_INSTANCE;
                        }
                    } else {
                        return new MessageBuilder3(DEFAULT_INSTANCE);
                    }
                } else {
                    return new ProtoMessage23();
                }
            } else {
                return new FieldInfo(DEFAULT_INSTANCE, "", new Object[]{"", "", "", ""});
            }
        } else {
            return (byte)1;
        }
    }
}

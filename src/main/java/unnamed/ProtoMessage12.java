/*
 * Protobuf-lite style message holding a count and a timestamp. Its single default instance is
 * registered at class load. dynamicMethod returns new instances, builders, field descriptors, the
 * default instance or a lazily created parser on request.
 */
package unnamed;

public final class ProtoMessage12 extends GeneratedMessageLite {
    private static final ProtoMessage12 DEFAULT_INSTANCE;
    private static volatile MessageParser parser;
    private int bitField;
    private int count;
    private long timestamp;

    static {
        ProtoMessage12 protoMessage = new ProtoMessage12();
        DEFAULT_INSTANCE = protoMessage;
        GeneratedMessageLite.registerDefaultInstance(ProtoMessage12.class, protoMessage);
    }

    public ProtoMessage12() {
        // The timestamp defaults to -1 rather than 0, and the default instance is built through
        // this constructor, so it also reads -1.
        this.timestamp = -1L;
    }

    @Override
    public final Object dynamicMethod(int opcode, GeneratedMessageLite generatedMessageLite) {
        // Dispatch goes through ActionNames.ordinalOf(opcode), and the parser branch uses the same
        // double-checked locking on the volatile field.
        switch (ActionNames.ordinalOf(opcode)) {
            case 0:
                return (byte) 1;
            case 2:
                return new FieldInfo(DEFAULT_INSTANCE,
                        "", new Object[]{
                        "",
                        "",
                        ValueVerifier.INSTANCE,
                        ""
                });
            case 3:
                return new ProtoMessage12();
            case 4:
                return new ImmutableWrapper(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                MessageParser messageParser = parser;
                if (messageParser == null) {
                    synchronized (ProtoMessage12.class) {
                        messageParser = parser;
                        if (messageParser == null) {
                            messageParser = new DefaultMessageParser();
                            parser = messageParser;
                        }
                    }
                }
                return messageParser;
            default:
                throw null;
        }
    }
}

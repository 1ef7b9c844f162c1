/*
 * Protobuf-lite style message with no fields. dynamicMethod dispatches on an operation number and
 * returns an initialization byte, message info, a new instance, a LiteWrapper, the shared default
 * instance, or a parser created lazily and shared by all callers.
 */
package unnamed;

public final class ProtobufMessage extends GeneratedMessage {
    private int bitField0;
    private boolean initialized;
    private static final ProtobufMessage DEFAULT_INSTANCE = new ProtobufMessage();
    private static volatile MessageParser3 parser;

    static {
        GeneratedMessage.registerDefaultInstance(ProtobufMessage.class, DEFAULT_INSTANCE);
    }

    public static ProtobufMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public final Object dynamicMethod(int method) {
        // The switch uses method - 1. So method 1 returns byte 1, 3 returns FieldInfo, 4 a new
        // message, 5 a LiteWrapper, 6 the default instance and 7 the parser; 2 and any other value
        // throw NullPointerException.
        switch (method - 1) {
            case 0:
                return (byte) 1;
            case 1:
            default:
                throw null;
            case 2:
                Object[] objects = {"", ""};
                return new FieldInfo(DEFAULT_INSTANCE, "", objects);
            case 3:
                return new ProtobufMessage();
            case 4:
                return new LiteWrapper(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                // Double-checked locking: because parser is volatile, the unlocked read sees a
                // fully built parser, and the second read inside the lock keeps two threads from
                // creating separate ones.
                MessageParser3 messageParser3 = parser;
                if (messageParser3 == null) {
                    synchronized (ProtobufMessage.class) {
                        messageParser3 = parser;
                        if (messageParser3 == null) {
                            messageParser3 = new DefaultMessageParser(DEFAULT_INSTANCE);
                            parser = messageParser3;
                        }
                    }
                }
                return messageParser3;
        }
    }

    public final boolean isInitialized() {
        return this.initialized;
    }
}

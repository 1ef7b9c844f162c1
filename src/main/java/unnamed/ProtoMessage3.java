/*
 * Lite protobuf message with a string field, an int field and a presence bit field, answering the
 * runtime's reflective requests through dynamicMethod. A single default instance is created and
 * registered with the runtime when the class loads. The parser is created lazily on first request.
 */
package unnamed;

public final class ProtoMessage3 extends GeneratedMessageLite {
    private static final ProtoMessage3 defaultInstance;
    private static volatile MessageParser parser = null;
    private int bitField;
    private String channelNumber_ = "";
    private int channelRole_;

    static {
        ProtoMessage3 instance = new ProtoMessage3();
        defaultInstance = instance;
        registerDefaultInstance(ProtoMessage3.class, instance);
    }

    @Override
    public final Object dynamicMethod(int i, GeneratedMessageLite message) {
        // Maps the operation code to a branch; codes other than 0, 2, 3, 4, 5 and 6 reach throw
        // null, which raises NullPointerException.
        switch (ActionNames.typeOf(i)) {
            case 0:
                return (byte) 1;
            case 2:
                Object[] objects = new Object[4];
                objects[0] = "";
                objects[1] = "";
                objects[2] = ValueVerifier.INSTANCE;
                objects[3] = "";
                return new FieldInfo(defaultInstance, "", objects);
            case 3:
                return new ProtoMessage3();
            case 4:
                return new MessageBuilder3(defaultInstance);
            case 5:
                return defaultInstance;
            case 6:
                // Double-checked locking: the volatile read skips the lock once a parser exists,
                // and the second read under the class lock stops two threads from each publishing
                // their own parser.
                MessageParser current = parser;
                if (current == null) {
                    synchronized (ProtoMessage3.class) {
                        current = parser;
                        if (current == null) {
                            current = new DefaultMessageParser();
                            parser = current;
                        }
                    }
                }
                return current;
            default:
                throw null;
        }
    }
}

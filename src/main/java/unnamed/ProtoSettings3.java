/*
 * Lite protobuf message with a single string field, description, whose presence is tracked in
 * bitField. The static block creates and registers the default instance. dynamicMethod returns
 * that instance and uses it as the prototype for new builders and schema info. newBuilder starts
 * from it, and setDescription stores the value and sets the bit together.
 */
package unnamed;

public final class ProtoSettings3 extends GeneratedMessageLite {
    private static final ProtoSettings3 DEFAULT_INSTANCE;
    private static volatile Marker2 parser;
    private int bitField;
    private String description = "";

    static {
        ProtoSettings3 defaultInstance = new ProtoSettings3();
        DEFAULT_INSTANCE = defaultInstance;
        registerDefaultInstance(ProtoSettings3.class, defaultInstance);
    }

    @Override
    public final Object dynamicMethod(int i, GeneratedMessageLite params) {
        Object localParser;
        // Dispatches on the decoded method code. Any code without a case throws a
        // NullPointerException through throw null.
        switch (ActionNames.getMethodToInvoke(i)) {
            case 0:
                return Byte.valueOf((byte) 1);
            case 2:
                Object objects = new Object[]{"", ""};
                return new FieldInfo(DEFAULT_INSTANCE, "", (Object[]) objects);
            case 3:
                return new ProtoSettings3();
            case 4:
                return new MessageBuilder3(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                Marker2 parser2 = parser;
                if (parser2 != null) {
                    return parser2;
                }
                // Double-checked locking: the volatile read above skips the lock once the parser
                // exists, and the recheck inside stops two threads from each creating one.
                synchronized (ProtoSettings3.class) {
                    localParser = parser;
                    if (localParser == null) {
                        localParser = new DefaultRegistrations();
                        parser = (Marker2) localParser;
                    }
                }
                return localParser;
            default:
                throw null;
        }
    }

    public static void setDescription(ProtoSettings3 message, String value) {
        message.bitField |= 1;
        message.description = value;
    }

    public static MessageBuilder3 newBuilder() {
        return (MessageBuilder3) DEFAULT_INSTANCE.createBuilder();
    }
}

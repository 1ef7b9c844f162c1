/*
 * A lite protobuf message class whose single default instance is built and registered with
 * GeneratedMessage when the class loads. The runtime calls dynamicMethod with a code to get the
 * initialized flag, field info, a new instance, a builder wrapper, the default instance or the
 * lazily made parser.
 */
package unnamed;

public final class ProtoMessage4 extends GeneratedMessage {

    private static final ProtoMessage4 DEFAULT_INSTANCE = new ProtoMessage4();

    private String name = "";
    private long timestamp;
    private int bitField0;

    @Override
    public Object dynamicMethod(int method) {
        // Codes are shifted down by one, so code 1 maps to case 0; code 2 and codes outside 1 to 7
        // reach the default branch.
        switch (method - 1) {
            case 0:
                return (byte) 1;
            case 2:
                Object[] strings = new Object[]{"", "", ""};
                return new FieldInfo(DEFAULT_INSTANCE, "", strings);
            case 3:
                return new ProtoMessage4();
            case 4:
                return new LiteWrapper(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                // Double-checked locking: the volatile PARSER lets readers skip the lock once it
                // is set, and the second check under the lock stops two threads from each creating
                // a parser.
                MessageParser parser = PARSER;
                if (parser == null) {
                    synchronized (ProtoMessage4.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new DefaultMessageParser(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }

                return parser;
            default:
                throw null;
        }
    }

    private static volatile MessageParser PARSER;

    static {
        GeneratedMessage.registerDefaultInstance(ProtoMessage4.class, DEFAULT_INSTANCE);
    }
}

/*
 * Message class built on GeneratedMessageLite: the class registers one default instance on load,
 * and dynamicMethod answers requests for that instance, new instances, a builder, field info and a
 * shared parser.
 */
package unnamed;

public final class ProtoMessage2 extends GeneratedMessageLite {
    /**
     * volatile, so a thread reading it outside the lock sees only a fully built parser.
     */
    private static volatile MessageParser PARSER = null;
    private static final ProtoMessage2 DEFAULT_INSTANCE;
    private int bitField0;
    private int count;
    private String name = "";
    private String path = "";
    private String label = "";
    private String value = "";

    static {
        ProtoMessage2 defaultInstance = new ProtoMessage2();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageLite.registerDefaultInstance(ProtoMessage2.class, defaultInstance);
    }

    @Override
    public final Object dynamicMethod(int type, GeneratedMessageLite arg) {
        // Dispatches on type - 1: 0 gives byte 1, 2 a FieldInfo over the default instance, 3 a new
        // message, 4 a builder, 5 the default instance and 6 the parser.
        int i = type - 1;
        if (i == 0) {
            return (byte) 1;
        }

        if (i == 2) {
            Object[] objects = {"", "", "", "", "", ""};
            return new FieldInfo(DEFAULT_INSTANCE, "", objects);
        } else if (i == 3) {
            return new ProtoMessage2();
        } else {
            if (i == 4) {
                return new MessageBuilder3(DEFAULT_INSTANCE);
            } else if (i == 5) {
                return DEFAULT_INSTANCE;
            } else {
                if (i != 6) {
                    throw null;
                }

                MessageParser parser = PARSER;
                if (parser != null) {
                    return parser;
                }

                // Double-checked creation: PARSER is read again under the class lock, so
                // concurrent first calls build only one parser.
                synchronized (ProtoMessage2.class) {
                    parser = PARSER;
                    if (parser == null) {
                        parser = new DefaultMessageParser(DEFAULT_INSTANCE);
                        PARSER = parser;
                    }
                }

                return parser;
            }
        }
    }

    public final int getCount() {
        return count;
    }

    public final String getValue() {
        return value;
    }

    public static ProtoMessage2 getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }
}

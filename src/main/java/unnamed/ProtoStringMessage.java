/*
 * Lite protobuf-style message whose default instance is built and registered once, when the class
 * loads. Its two dispatch methods answer runtime requests by ordinal: 0 yields the byte 1, 2 a
 * FieldInfo over the default instance, 3 a new instance, 4 a builder seeded with the default, 5
 * the default itself and 6 a lazily created shared parser. The two methods cache their parsers in
 * different static fields, PARSER and parser, so each may create its own. Any other ordinal, 1
 * included, throws a NullPointerException through throw null.
 */
package unnamed;

public final class ProtoStringMessage extends GeneratedMessageLite {
    private static final ProtoStringMessage DEFAULT_INSTANCE;
    private static volatile MessageParser PARSER;
    private int bitField;
    private String label = "";
    private ByteString3 payload = ByteString3.EMPTY;
    private static volatile MessageParser parser;
    private int bitField_;
    private String value_ = "";

    static {
        ProtoStringMessage protoStringMessage = new ProtoStringMessage();
        DEFAULT_INSTANCE = protoStringMessage;
        GeneratedMessageLite.registerDefaultInstance(ProtoStringMessage.class, protoStringMessage);
        // Registers the same default instance a second time, through a second registration call.
        GeneratedMessageLite.registerDefault(ProtoStringMessage.class, DEFAULT_INSTANCE);
    }

    @Override
    public final Object dynamicMethod(int i, GeneratedMessageLite message) {
        MessageParser parser;
        // The raw action code is first mapped to an ordinal, and the cases match that ordinal, not
        // i.
        switch (ActionNames.ordinalOf(i)) {
            case 0:
                return (byte) 1;
            case 2:
                Object[] objects = {"", "", ""};
                ProtoStringMessage protoStringMessage = DEFAULT_INSTANCE;
                return new FieldInfo(protoStringMessage, "", objects);
            case 3:
                return new ProtoStringMessage();
            case 4:
                return new MessageBuilder3(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                MessageParser current = PARSER;
                if (current != null) {
                    return current;
                }
                // lazily create the shared parser
                synchronized (ProtoStringMessage.class) {
                    // Reading PARSER again inside the lock stops two racing threads from each
                    // creating a parser, and the volatile field lets the fast path above see the
                    // published one.
                    parser = PARSER;
                    if (parser == null) {
                        parser = new DefaultMessageParser();
                        PARSER = parser;
                    }
                }
                return parser;
            default:
                throw null;
        }
    }

    public Object dispatch(int flag, final GeneratedMessageLite other) {
        flag = ActionNames.ordinalOf(flag);
        switch (flag) {
            case 0:
                return (byte) 1;
            case 2:
                // Unlike dynamicMethod, this FieldInfo gets two empty strings instead of three.
                return new FieldInfo(DEFAULT_INSTANCE, "", new Object[]{"", ""});
            case 3:
                return new ProtoStringMessage();
            case 4:
                return new MessageBuilder3(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                // Same double-checked pattern as dynamicMethod, but on the lowercase parser field,
                // so its parser is kept apart from the one in PARSER.
                MessageParser result = parser;
                if (result == null) {
                    synchronized (ProtoStringMessage.class) {
                        result = parser;
                        if (result == null) {
                            result = new DefaultMessageParser();
                            parser = result;
                        }
                    }
                }
                return result;
            default:
        }
        throw null;
    }
}

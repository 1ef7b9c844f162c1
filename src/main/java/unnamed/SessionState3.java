/*
 * A lite protobuf-style message holding session state: a policy, key info, three booleans, a byte
 * payload, a label, two lists and a count map. Each field starts at a shared empty default. A
 * static block creates and registers the single default instance, and dynamicMethod serves the
 * message runtime in the same way as the other generated messages.
 */
package unnamed;

public final class SessionState3 extends GeneratedMessage {
    private int bitField0;
    private DefaultProtoMessage policy;
    private ProtobufMessage keyInfo;
    private boolean verified;
    private boolean enabled;
    private boolean active;
    private ByteString3 payload = ByteString3.EMPTY;
    private String label = "";
    private ModifiableList items = ProtoListImpl.EMPTY;
    /**
     * extraItems starts as the same shared empty list object as items, not as a separate list.
     */
    private ModifiableList extraItems = items;
    private CountMap counts = EmptyCountMap.EMPTY_MAP;
    private static final SessionState3 DEFAULT_INSTANCE;
    private static volatile MessageParser3 PARSER;

    static {
        SessionState3 sessionState3 = new SessionState3();
        DEFAULT_INSTANCE = sessionState3;
        GeneratedMessage.registerDefaultInstance(SessionState3.class, sessionState3);
    }

    public static SessionState3 getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public final Object dynamicMethod(int i) {
        // i of 1 gives memoized state 1, 3 gives field info, 4 a new instance, 5 a LiteWrapper
        // builder, 6 the default instance and 7 the parser; anything else throws.
        switch (i - 1) {
            case 0:
                return (byte) 1;
            case 2:
                // The array has twelve field entries, one of which is the map-entry default used
                // for the counts map.
                return new FieldInfo(DEFAULT_INSTANCE, "", new Object[]{"", "", "", "", "", "", "", SchemaDefaults.ENTRY, "", "", "", ""});
            case 3:
                return new SessionState3();
            case 4:
                return new LiteWrapper(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                MessageParser3 parser = PARSER;
                if (parser == null) {
                    // Double-checked locking on the volatile PARSER, so one parser is shared even
                    // when first requests race.
                    synchronized (SessionState3.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new MessageParser2(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            case 1:
            default:
                throw null;
        }
    }
}

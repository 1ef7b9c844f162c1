/*
 * Defines a protobuf-lite message holding a nested message, a bit field, a long and two strings,
 * and answers the runtime's generic requests through dynamicMethod. A static block builds the one
 * default instance and registers it with GeneratedMessageLite; dynamicMethod then hands that
 * instance to the builder, schema-info and default-instance requests. The parser is built lazily
 * and shared by all callers.
 */
package unnamed;

public final class AccountMessage extends GeneratedMessageLite {
    private static volatile Marker2 PARSER = null;
    private static final AccountMessage DEFAULT_INSTANCE;

    private SubMessage nestedMessage;
    private int bitField0;
    private long numericField;
    private String firstText = "";
    private String secondText = "";

    @Override
    public final Object dynamicMethod(int method, GeneratedMessageLite arg) {
        int ordinal = ActionNames.methodOrdinal(method);
        if (ordinal == 0) {
            return (byte) 1;
        }
        if (ordinal != 2) {
            if (ordinal == 3) {
                return new AccountMessage();
            }
            if (ordinal == 4) {
                return new MessageBuilder3(DEFAULT_INSTANCE);
            }
            if (ordinal == 5) {
                return DEFAULT_INSTANCE;
            }
            if (ordinal != 6) {
                throw null;
            }
            // Double-checked locking: PARSER is volatile, and the second read inside the lock
            // keeps two racing threads from each creating and publishing their own parser.
            Marker2 parser = PARSER;
            if (parser == null) {
                synchronized (AccountMessage.class) {
                    parser = PARSER;
                    if (parser == null) {
                        parser = new DefaultRegistrations();
                        PARSER = parser;
                    }
                }
            }
            return parser;
        }
        return new RawMessageInfo3(DEFAULT_INSTANCE, "", new Object[]{"", "", "", "", ""});
    }

    static {
        AccountMessage defaultInstance = new AccountMessage();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageLite.registerDefaultInstance(AccountMessage.class, defaultInstance);
    }
}

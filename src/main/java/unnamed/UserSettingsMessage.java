/*
 * Protobuf-lite style message holding a hash byte string, an int and an optional nested
 * DigestParams. dynamicMethod answers the base class's requests by index: initialization state,
 * field info, a new instance, a builder, the default instance, or a lazily created shared parser.
 * The default INSTANCE is built and registered when the class loads. The static setters change a
 * given message in place, and only setInnerMessage records presence in bitField0.
 */
package unnamed;

public final class UserSettingsMessage extends GeneratedMessageLite {
    /**
     * Starts as ByteString3.EMPTY; setHashBytes replaces it without touching bitField0.
     */
    private ByteString3 hashBytes = ByteString3.EMPTY;

    @Override
    public final Object dynamicMethod(int method, GeneratedMessageLite other) {
        Object[] objects;
        UserSettingsMessage defaultInstance;
        switch (ActionNames.methodIndex(method)) {
            case 0:
                return (byte) 1;
            case 2:
                objects = new Object[]{"", "", "", ""};
                defaultInstance = INSTANCE;
                return new FieldInfo(defaultInstance, "", objects);
            case 3:
                return new UserSettingsMessage();
            case 4:
                return new MessageBuilder3(INSTANCE);
            case 5:
                return INSTANCE;
            case 6:
                MessageParser parser = PARSER;
                // Double-checked locking: the volatile PARSER is read once without a lock and
                // checked again under the class lock, so concurrent first calls create a single
                // parser.
                if (parser == null) {
                    synchronized (UserSettingsMessage.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new DefaultMessageParser();
                            PARSER = parser;
                        }
                    }
                }

                return parser;
            default:
                throw null;
        }
    }

    static {
        INSTANCE = new UserSettingsMessage();
        GeneratedMessageLite.registerDefault(UserSettingsMessage.class, UserSettingsMessage.INSTANCE);
    }
    private static final UserSettingsMessage INSTANCE;

    private int bitField0;

    private int intValue;

    private DigestParams innerMessage;

    private static volatile MessageParser PARSER;

    public static MessageParser parser() {
        return INSTANCE.getMessageParser();
    }

    public static void setHashBytes(final UserSettingsMessage message, final ByteString3 value) {
        message.hashBytes = value;
    }

    public static void setInnerMessage(final UserSettingsMessage message, final DigestParams value) {
        message.innerMessage = value;
        // Bit 0 marks the nested message as set.
        message.bitField0 |= 1;
    }

    public static MessageBuilder3 newBuilder() {
        return (MessageBuilder3) INSTANCE.createBuilder();
    }

    public static UserSettingsMessage getDefaultInstance() {
        return INSTANCE;
    }

    public static UserSettingsMessage parseFrom(ByteString3 data, LazyInstance registry) throws InvalidProtocolException {
        return (UserSettingsMessage) GeneratedMessageLite.parseFrom(INSTANCE, data, registry);
    }

    public final ByteString3 getHashBytes() {
        return this.hashBytes;
    }

    public final int getIntValue() {
        return this.intValue;
    }

    public final DigestParams getInnerMessage() {
        DigestParams message = this.innerMessage;
        // An unset nested message reads as DigestParams' default instance instead of null.
        if (message == null) {
            message = DigestParams.getDefaultInstance();
        }

        return message;
    }

}

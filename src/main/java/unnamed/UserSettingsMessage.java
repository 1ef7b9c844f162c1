package unnamed;

public final class UserSettingsMessage extends Delegate {
    private ByteBlob hashBytes = ByteBlob.EMPTY;

    @Override
    public final Object dynamicMethod(int method, Delegate other) {
        Object[] objects;
        UserSettingsMessage defaultInstance;
        switch (StringUtils.getMethodKind(method)) {
            case 0:
                return (byte) 1;
            case 2:
                objects = new Object[]{"", "", "", ""};
                defaultInstance = INSTANCE;
                return new MessageInfoFactory2(defaultInstance, "", objects);
            case 3:
                return new UserSettingsMessage();
            case 4:
                return new UserSettingsBuilder(INSTANCE);
            case 5:
                return INSTANCE;
            case 6:
                MessageParser2 parser = PARSER;
                if (parser == null) {
                    synchronized (UserSettingsMessage.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new LazyMessageParser();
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
        Delegate.registerDefault(UserSettingsMessage.class, UserSettingsMessage.INSTANCE);
    }
    private static final UserSettingsMessage INSTANCE;

    private int bitField0;

    private int intValue;

    private DigestParams innerMessage;

    private static volatile MessageParser2 PARSER;

    public static MessageParser2 parser() {
        return INSTANCE.getParserForType();
    }

    public static void setHashBytes(final UserSettingsMessage message, final ByteBlobView value) {
        message.hashBytes = value;
    }

    public static void setInnerMessage(final UserSettingsMessage message, final DigestParams value) {
        message.innerMessage = value;
        message.bitField0 |= 1;
    }

    public static UserSettingsBuilder newBuilder() {
        return (UserSettingsBuilder) INSTANCE.newBuilderInstance();
    }

    public static UserSettingsMessage getDefaultInstance() {
        return INSTANCE;
    }

    public static UserSettingsMessage parseFrom(ByteBlob data, LazyInstance registry) throws InvalidDataException {
        return (UserSettingsMessage) Delegate.parseWith(INSTANCE, data, registry);
    }

    public final ByteBlob getHashBytes() {
        return this.hashBytes;
    }

    public final int getIntValue() {
        return this.intValue;
    }

    public final DigestParams getInnerMessage() {
        DigestParams message = this.innerMessage;
        if (message == null) {
            message = DigestParams.getDefaultInstance();
        }

        return message;
    }

}

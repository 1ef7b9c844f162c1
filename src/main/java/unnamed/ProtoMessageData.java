package unnamed;

public final class ProtoMessageData extends GeneratedMessageBase2 {
    private static final ProtoMessageData DEFAULT_INSTANCE;
    private int bitField;
    private Settings settings;
    private int level;

    private static volatile MessageParser PARSER;

    public static ProtoMessageData parseFrom(ByteString3 byteString, ExtensionRegistry extensionRegistry) throws InvalidProtocolException {
        return (ProtoMessageData) GeneratedMessageBase2.parsePartialFrom(DEFAULT_INSTANCE, byteString, extensionRegistry);
    }

    public static void setSettings(ProtoMessageData message, Settings value) {
        message.settings = value;
        message.bitField |= 1;
    }

    public final int getLevel() {
        return this.level;
    }

    public final Settings getSettings() {
        Settings settings = this.settings;
        return settings == null ? Settings.getDefaultInstance() : settings;
    }

    @Override
    public final Object dynamicMethod(int methodToInvoke) {
        switch (EntryChecksSwitchMap.ordinalMap[methodToInvoke - 1]) {
            case 1:
                return new ProtoMessageData();
            case 2:
                return new ProtoMessageBuilder(DEFAULT_INSTANCE);
            case 3:
                Object[] objects = {"", "", ""};
                return new FieldInfo(DEFAULT_INSTANCE, "", objects);
            case 4:
                return DEFAULT_INSTANCE;
            case 5:
                MessageParser parser = PARSER;
                if (parser == null) {
                    synchronized (ProtoMessageData.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new DefaultMessageParser();
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            case 6:
                return (byte) 1;
            default:
                throw null;
        }
    }

    public static ProtoMessageBuilder newBuilder() {
        return (ProtoMessageBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    static {
        ProtoMessageData protoMessageData = new ProtoMessageData();
        DEFAULT_INSTANCE = protoMessageData;
        GeneratedMessageBase2.registerDefaultInstance(ProtoMessageData.class, protoMessageData);
    }
}

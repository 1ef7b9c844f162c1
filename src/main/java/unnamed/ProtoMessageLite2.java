/*
 * Protocol-buffer-lite style message holding one optional config message, with a presence bit kept
 * in bitField. A static initializer creates and registers the shared default instance, which
 * parsing and builders start from. invokeMethod answers the base class's requests for new
 * instances, builders, field info, the default instance and the parser.
 */
package unnamed;

public final class ProtoMessageLite2 extends GeneratedMessageBase2 {
    private static final ProtoMessageLite2 defaultInstance;
    private static volatile MessageParser parser;
    private int bitField;
    private ConfigMessage17 config;

    static {
        ProtoMessageLite2 protoMessageLite2 = new ProtoMessageLite2();
        defaultInstance = protoMessageLite2;
        GeneratedMessageBase2.registerDefaultInstance(ProtoMessageLite2.class, protoMessageLite2);
    }

    public static ProtoMessageLite2 parseFrom(ByteString3 byteString3, ExtensionRegistry extensionRegistry) throws InvalidProtocolException {
        // Parsing starts from the default instance and can throw InvalidProtocolException on bad
        // input.
        return (ProtoMessageLite2) GeneratedMessageBase2.parseMessage(defaultInstance, byteString3, extensionRegistry);
    }

    public static void setConfig(ProtoMessageLite2 protoMessageLite2, ConfigMessage17 configMessage17) {
        protoMessageLite2.config = configMessage17;
        // Bit 0 marks config as set.
        protoMessageLite2.bitField |= 1;
    }

    @Override
    public final Object invokeMethod(int i) {
        // The ordinal map turns the requested method number i into a case; any result outside
        // cases 1 to 6 reaches throw null, which raises NullPointerException.
        switch (EntryChecksSwitchMap.ordinalMap[i - 1]) {
            case 1:
                return new ProtoMessageLite2();
            case 2:
                return new DelegatingMessageWrapper(defaultInstance);
            case 3:
                return new FieldInfo(defaultInstance, "", new Object[]{"", ""});
            case 4:
                return defaultInstance;
            case 5:
                MessageParser messageParser = parser;
                if (messageParser == null) {
                    // Double-checked locking on the volatile field creates the parser only once,
                    // even under concurrent calls.
                    synchronized (ProtoMessageLite2.class) {
                        messageParser = parser;
                        if (messageParser == null) {
                            messageParser = new DefaultMessageParser();
                            parser = messageParser;
                        }
                    }
                }
                return messageParser;
            case 6:
                return (byte) 1;
            default:
                throw null;
        }
    }

    public final ConfigMessage17 getConfig() {
        ConfigMessage17 configMessage17 = this.config;
        // Never returns null: an unset config reads as its default instance.
        return configMessage17 == null ? ConfigMessage17.getDefaultInstance() : configMessage17;
    }

    public static DelegatingMessageWrapper newBuilder() {
        return (DelegatingMessageWrapper) defaultInstance.createBuilder();
    }
}

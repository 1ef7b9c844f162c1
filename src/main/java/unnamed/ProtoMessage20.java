/*
 * Message type with an int flags field and an optional TextMessage sub-message, whose presence is
 * recorded in bit 0 of bitField. A single default instance, built and registered in the static
 * block, is the template used for parsing, for builders and for the parser. invokeMethod answers
 * the base class's requests by code, and the parser it returns is created lazily once and then
 * shared.
 */
package unnamed;

public final class ProtoMessage20 extends GeneratedMessageBase2 {

    /**
     * volatile so that the double-checked creation in invokeMethod publishes a fully built parser
     * to other threads.
     */
    private static volatile MessageParser parser;
    private static final ProtoMessage20 defaultInstance;
    private int bitField;
    private int flags;
    private TextMessage subMessage;

    static {
        ProtoMessage20 protoMessage20 = new ProtoMessage20();
        defaultInstance = protoMessage20;
        // Registers the default instance with the base class, keyed by this class.
        GeneratedMessageBase2.registerDefaultInstance(ProtoMessage20.class, protoMessage20);
    }

    public static ProtoMessage20 parseFrom(ByteString3 data, ExtensionRegistry extensionRegistry) throws InvalidProtocolException {
        // Parses into a new message, using the default instance as template; malformed input
        // surfaces as InvalidProtocolException.
        return (ProtoMessage20) parseMessage(defaultInstance, data, extensionRegistry);
    }

    public static void setSubMessage(ProtoMessage20 protoMessage20, TextMessage textMessage) {
        protoMessage20.subMessage = textMessage;
        // Sets bit 0 together with the value, so the sub-message counts as present.
        protoMessage20.bitField |= 1;
    }

    public static WrappedMessage newBuilder() {
        return (WrappedMessage) defaultInstance.createBuilder();
    }

    public static MessageParser parser() {
        // Delegates to invokeMethod, so the same lazily created parser is returned.
        return (MessageParser) defaultInstance.invokeMethod(7);
    }

    @Override
    public final Object invokeMethod(int i) {
        // Codes start at 1: code i looks up ordinalMap[i - 1], and the value found there picks the
        // case.
        switch (EntryChecksSwitchMap.ordinalMap[i - 1]) {
            case 1:
                return new ProtoMessage20();
            case 2:
                return new WrappedMessage(defaultInstance);
            case 3:
                Object[] objects = {"", "", ""};
                ProtoMessage20 protoMessage20 = defaultInstance;
                return new FieldInfo(protoMessage20, "", objects);
            case 4:
                return defaultInstance;
            case 5:
                MessageParser messageParser = parser;
                if (messageParser == null) {
                    // The second null check inside the class lock stops two threads that both saw
                    // null from each creating a parser.
                    synchronized (ProtoMessage20.class) {
                        messageParser = parser;
                        if (messageParser == null) {
                            messageParser = new DefaultMessageParser();
                            parser = messageParser;
                        }
                    }
                }
                return messageParser;
            case 6:
                // Returned as a boxed Byte.
                return (byte) 1;
            default:
                throw null;
        }
    }

    public final int getFlags() {
        return this.flags;
    }

    public final TextMessage getSubMessage() {
        TextMessage textMessage = this.subMessage;
        if (textMessage == null) {
            // An unset sub-message reads as TextMessage's default instance.
            textMessage = TextMessage.getDefaultInstance();
        }
        return textMessage;
    }
}

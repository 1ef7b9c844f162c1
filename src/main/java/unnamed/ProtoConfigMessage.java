/*
 * Protobuf-lite style message that holds a flags int, an optional settings submessage and a byte
 * payload. It is built around one default instance, registered when the class loads. Static
 * helpers set fields on a given instance, create builders from the default and parse input against
 * it. dynamicMethod answers the framework's numbered requests with new instances, builders, field
 * descriptors or the shared parser.
 */
package unnamed;

import java.util.Objects;

public final class ProtoConfigMessage extends GeneratedMessageBase2 {
    private static final ProtoConfigMessage DEFAULT_INSTANCE;
    private static volatile MessageParser parser;
    /**
     * Bit 0 of bitField records that settings was explicitly set.
     */
    private int bitField;
    private int flags;
    private ProtoSettings settings;
    /**
     * The payload starts as the empty byte string, never null.
     */
    private ByteString3 payload = ByteString3.EMPTY;

    static {
        ProtoConfigMessage protoConfig = new ProtoConfigMessage();
        DEFAULT_INSTANCE = protoConfig;
        GeneratedMessageBase2.registerDefaultInstance(ProtoConfigMessage.class, protoConfig);
    }

    public static void setConfig(ProtoConfigMessage proto, ByteString3 payload) {
        // A null payload is rejected with NullPointerException before the message is changed.
        Objects.requireNonNull(payload);
        proto.payload = payload;
    }

    public static WrapperWithConfig newBuilder() {
        return (WrapperWithConfig) DEFAULT_INSTANCE.createBuilder();
    }

    public static MessageParser getDefaultInstance() {
        return (MessageParser) DEFAULT_INSTANCE.dynamicMethod(7);
    }

    public static ProtoConfigMessage parseFrom(ByteString3 data, ExtensionRegistry extensionRegistryLite) throws InvalidProtocolException {
        return (ProtoConfigMessage) GeneratedMessageBase2.parseFrom(DEFAULT_INSTANCE, data, extensionRegistryLite);
    }

    public static void setSettings(ProtoConfigMessage protoConfig, ProtoSettings protoSettings) {
        protoConfig.settings = protoSettings;
        protoConfig.bitField |= 1;
    }

    public final int getFlags() {
        return this.flags;
    }

    @Override
    public final Object dynamicMethod(int n) {
        // The opcode n is mapped through EntryChecksSwitchMap.ordinalMap at index n - 1, so the
        // case numbers are mapped ordinals, not raw opcodes.
        switch (EntryChecksSwitchMap.ordinalMap[n - 1]) {
            case 1:
                return new ProtoConfigMessage();
            case 2:
                return new WrapperWithConfig(DEFAULT_INSTANCE);
            case 3:
                return new FieldInfo(DEFAULT_INSTANCE, "", new Object[] {
                        "", "", "", ""
                });
            case 4:
                return DEFAULT_INSTANCE;
            case 5:
                // The parser is created lazily with double-checked locking: the volatile field is
                // read outside the lock and read again inside it, so concurrent first calls build
                // one DefaultMessageParser.
                MessageParser messageParser = parser;
                if (messageParser == null) {
                    synchronized (ProtoConfigMessage.class) {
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

    public final ByteString3 getPayload() {
        return this.payload;
    }

    public final ProtoSettings getSettings() {
        ProtoSettings protoSettings = this.settings;
        // An unset settings field reads as ProtoSettings.getDefaultInstance() rather than null.
        return protoSettings == null ? ProtoSettings.getDefaultInstance() : protoSettings;
    }
}

/*
 * Protobuf-lite message holding XAesGcmParams settings and an int level. A single default instance
 * is built and registered at class load; parsing starts from it and builders are made from it.
 * dynamicMethod answers the runtime's numbered requests. Depending on the request, it returns a
 * new instance, a builder, schema info, the default instance, a lazily built parser or the
 * initialized flag.
 */
package unnamed;

import com.google.crypto.tink.proto.XAesGcmParams;

public final class ProtoMessageData extends GeneratedMessageBase2 {
    private static final ProtoMessageData DEFAULT_INSTANCE;
    /**
     * Bit 1 marks that settings has been set.
     */
    private int bitField;
    private XAesGcmParams settings;
    private int level;

    private static volatile MessageParser PARSER;

    public static ProtoMessageData parseFrom(ByteString3 byteString, ExtensionRegistry extensionRegistry) throws InvalidProtocolException {
        return (ProtoMessageData) GeneratedMessageBase2.parsePartialFrom(DEFAULT_INSTANCE, byteString, extensionRegistry);
    }

    public static void setSettings(ProtoMessageData message, XAesGcmParams value) {
        message.settings = value;
        message.bitField |= 1;
    }

    public final int getLevel() {
        return this.level;
    }

    public final XAesGcmParams getSettings() {
        XAesGcmParams settings = this.settings;
        // Never returns null: an unset field reads as the XAesGcmParams default instance.
        return settings == null ? XAesGcmParams.getDefaultInstance() : settings;
    }

    @Override
    public final Object dynamicMethod(int methodToInvoke) {
        // methodToInvoke is 1-based, so it is shifted down by one to index ordinalMap; unmapped
        // results throw a NullPointerException.
        switch (EntryChecksSwitchMap.ordinalMap[methodToInvoke - 1]) {
            case 1:
                return new ProtoMessageData();
            case 2:
                return new GeneratedMessageWrapper(DEFAULT_INSTANCE);
            case 3:
                Object[] objects = {"", "", ""};
                return new FieldInfo(DEFAULT_INSTANCE, "", objects);
            case 4:
                return DEFAULT_INSTANCE;
            case 5:
                // Double-checked locking on the volatile PARSER builds at most one parser, even
                // when threads race.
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
                // A constant 1 reports the message as initialized.
                return (byte) 1;
            default:
                throw null;
        }
    }

    public static GeneratedMessageWrapper newBuilder() {
        return (GeneratedMessageWrapper) DEFAULT_INSTANCE.createBuilder();
    }

    static {
        ProtoMessageData protoMessageData = new ProtoMessageData();
        DEFAULT_INSTANCE = protoMessageData;
        GeneratedMessageBase2.registerDefaultInstance(ProtoMessageData.class, protoMessageData);
    }
}

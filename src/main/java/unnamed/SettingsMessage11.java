/*
 * Holds a version, an optional config submessage and a byte payload in the generated message
 * layout. dynamicMethod returns, by operation number, a new instance, a builder, field info, the
 * default instance, the shared parser or the byte 1. The default instance, registered in the
 * static block, backs newBuilder and parseFrom, and the static setters change a given instance in
 * place.
 */
package unnamed;

import java.util.Objects;

public final class SettingsMessage11 extends GeneratedMessageBase2 {
    private static volatile MessageParser PARSER;
    private static final SettingsMessage11 DEFAULT_INSTANCE = new SettingsMessage11();
    /**
     * Bit 0 is set when config is assigned; getConfig ignores this bit and checks config for null
     * instead.
     */
    private int presence;
    private int version;
    private ConfigMessage config;
    /**
     * Starts as the empty byte string rather than null, and setPayload rejects null.
     */
    private ByteString3 payload = ByteString3.EMPTY;

    static {
        GeneratedMessageBase2.registerDefaultInstance(SettingsMessage11.class, DEFAULT_INSTANCE);
    }

    public static SettingsMessage11 parseFrom(ByteString3 data, ExtensionRegistry extensionRegistry) throws InvalidMessageException {
        return (SettingsMessage11) GeneratedMessageBase2.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static void setPayload(SettingsMessage11 settingsMessage, ByteString3 arrayByteString3) {
        Objects.requireNonNull(arrayByteString3);
        settingsMessage.payload = arrayByteString3;
    }

    public static void setConfig(SettingsMessage11 settingsMessage, ConfigMessage configMessage) {
        settingsMessage.config = configMessage;
        settingsMessage.presence |= 1;
    }

    public static SettingsMessageBuilder newBuilder() {
        return (SettingsMessageBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    public SettingsMessage11() {
    }

    @Override
    public final Object dynamicMethod(int i) {
        // The number is 1-based and is remapped through a lookup table; a value that maps to no
        // case reaches default, where throw null raises NullPointerException.
        switch (EntryChecksSwitchMap.ordinalMap[i - 1]) {
            case 1:
                return new SettingsMessage11();
            case 2:
                return new SettingsMessageBuilder(DEFAULT_INSTANCE);
            case 3:
                Object[] objects = {"", "", "", ""};
                return new FieldInfo(DEFAULT_INSTANCE, "", objects);
            case 4:
                return DEFAULT_INSTANCE;
            case 5:
                // Double-checked lazy creation: the volatile read skips the lock once a parser
                // exists, and the second read inside the lock keeps two threads from each creating
                // one.
                MessageParser messageParser = PARSER;
                if (messageParser == null) {
                    synchronized (SettingsMessage11.class) {
                        messageParser = PARSER;
                        if (messageParser == null) {
                            messageParser = new DefaultMessageParser();
                            PARSER = messageParser;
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

    public final int getVersion() {
        return this.version;
    }

    public final ConfigMessage getConfig() {
        // An unset config reads as ConfigMessage's default instance instead of null.
        return this.config == null ? ConfigMessage.getDefaultInstance() : this.config;
    }

    public final ByteString3 getPayload() {
        return this.payload;
    }
}

/*
 * A message type with three fields: a config object whose presence is tracked by bit 0 of
 * bitField, an int status, and a byte payload that starts as ByteString3.EMPTY. A single default
 * instance is registered at class load. Builders, parsing and the parser all come from
 * dynamicMethod, a switch keyed through EntryChecksSwitchMap. Values are changed through static
 * setters that take the message as an argument.
 */
package unnamed;

import java.util.Objects;

public final class SettingsMessage13 extends GeneratedMessageBase2 {
    private int bitField;
    private ConfigMessage17 config;
    private int status;
    /**
     * Static initializers run in textual order, so DEFAULT_INSTANCE already exists when the static
     * block registers it.
     */
    private static final SettingsMessage13 DEFAULT_INSTANCE = new SettingsMessage13();
    /**
     * volatile so the double-checked locking in dynamicMethod publishes a fully constructed parser
     * to other threads.
     */
    private static volatile MessageParser PARSER = null;
    private ByteString3 payload = ByteString3.EMPTY;

    static {
        GeneratedMessageBase2.registerDefaultInstance(SettingsMessage13.class, DEFAULT_INSTANCE);
    }

    public static BuilderWrapper newBuilder() {
        return (BuilderWrapper) DEFAULT_INSTANCE.createBuilder();
    }

    public static SettingsMessage13 parseFrom(ByteString3 data, ExtensionRegistry extensionRegistry) throws InvalidProtocolException {
        return (SettingsMessage13) GeneratedMessageBase2.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static SettingsMessage13 getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static MessageParser parser() {
        // Code 7 is looked up at ordinalMap[6], because the switch indexes with method - 1.
        return (MessageParser) DEFAULT_INSTANCE.dynamicMethod(7);
    }

    @Override
    public final Object dynamicMethod(int method) {
        // Codes are 1-based. A mapped value outside 1 to 6 falls to the default branch and throws.
        switch (EntryChecksSwitchMap.ordinalMap[method - 1]) {
            case 1:
                return new SettingsMessage13();
            case 2:
                return new BuilderWrapper(DEFAULT_INSTANCE);
            case 3:
                Object[] fields = {"", "", "", ""};
                SettingsMessage13 instance = DEFAULT_INSTANCE;
                return new FieldInfo(instance, "", fields);
            case 4:
                return DEFAULT_INSTANCE;
            case 5:
                // The field is read once without the lock and again inside it, so racing threads
                // create only one DefaultMessageParser and all of them return it.
                MessageParser messageParser = PARSER;
                if (messageParser == null) {
                    synchronized (SettingsMessage13.class) {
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

    public static void setPayload(SettingsMessage13 message, ByteString3 payload) {
        // Null is rejected before assignment, so the setter never stores null and the getter
        // returns EMPTY until the first set.
        Objects.requireNonNull(payload);
        message.payload = payload;
    }

    public static void clearStatus(SettingsMessage13 message) {
        // Only the value is reset; status has no presence bit, unlike config.
        message.status = 0;
    }

    public static void setConfig(SettingsMessage13 message, ConfigMessage17 config) {
        message.config = config;
        // Bit 0 records that config was set; no other bit is touched.
        message.bitField |= 1;
    }

    public final int getStatus() {
        return this.status;
    }

    public final ConfigMessage17 getConfig() {
        ConfigMessage17 config = this.config;
        // An unset config reads as the shared default instance rather than null.
        return config == null ? ConfigMessage17.getDefaultInstance() : config;
    }

    public final ByteString3 getPayload() {
        return this.payload;
    }
}

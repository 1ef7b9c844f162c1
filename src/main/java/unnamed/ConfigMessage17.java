/*
 * Lite protocol-buffer message class with no fields. A shared default instance is registered when
 * the class loads. dynamicMethod answers the runtime's requests for a new instance, a builder,
 * field info, the default instance, the parser, or the byte 1.
 */
package unnamed;

/** A generated lite message nested in ProtoMessageLite2 and SettingsMessage13. */
public final class ConfigMessage17 extends GeneratedMessageBase2 {
    private static final ConfigMessage17 DEFAULT_INSTANCE;
    private static volatile MessageParser PARSER;

    static {
        ConfigMessage17 defaultInstance = new ConfigMessage17();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageBase2.registerDefaultInstance(ConfigMessage17.class, defaultInstance);
    }

    public static ConfigMessage17 getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public final Object dynamicMethod(int method) {
        // method is one-based, hence the minus one, and it is translated through the shared
        // ordinal table before the switch.
        switch (EntryChecksSwitchMap.ordinalMap[method - 1]) {
            case 1:
                return new ConfigMessage17();
            case 2:
                return new ConfigMessage17Builder(DEFAULT_INSTANCE);
            case 3:
                return new FieldInfo(DEFAULT_INSTANCE, "", new Object[0]);
            case 4:
                return DEFAULT_INSTANCE;
            case 5:
                // Double-checked locking on the volatile field creates the parser once and then
                // hands the same one to every caller.
                MessageParser parser = PARSER;
                if (parser == null) {
                    synchronized (ConfigMessage17.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new DefaultMessageParser(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            case 6:
                return (byte) 1;
            default:
                throw new UnsupportedOperationException();
        }
    }
}

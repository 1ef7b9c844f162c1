/*
 * Message with a mode, a level and an optional nested SubConfig, built on GeneratedMessageBase2. A
 * shared default instance is registered when the class loads. Builders, parsing and field data all
 * come from it through dynamicMethod. setSubConfig marks presence in a bit field so the getter can
 * tell unset from set.
 */
package unnamed;

public final class ConfigMessage16 extends GeneratedMessageBase2 {
    private static final ConfigMessage16 DEFAULT_INSTANCE;
    private int level;
    private int mode;
    /**
     * Bit 1 is set once subConfig is assigned; setMode leaves these bits alone.
     */
    private int presenceBits;
    private SubConfig subConfig;
    private static volatile MessageParser PARSER = null;

    static {
        ConfigMessage16 defaultInstance = new ConfigMessage16();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageBase2.registerDefault(ConfigMessage16.class, defaultInstance);
    }

    public static ConfigMessage16 getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static WrapperMessage newBuilder() {
        return (WrapperMessage) DEFAULT_INSTANCE.createBuilder();
    }

    public static void setMode(ConfigMessage16 configMessage16, int i) {
        configMessage16.mode = i;
    }

    public final int getLevel() {
        return this.level;
    }

    public final int getMode() {
        return this.mode;
    }

    /**
     * Never returns null: when unset it yields SubConfig's default instance.
     */
    public final SubConfig getSubConfig() {
        SubConfig subConfigVar = this.subConfig;
        return subConfigVar == null ? SubConfig.getDefaultInstance() : subConfigVar;
    }

    @Override
    public final Object dynamicMethod(int i) {
        // The operation ordinal is 1-based, hence i - 1.
        switch (EntryChecksSwitchMap.ordinalMap[i - 1]) {
            case 1:
                return new ConfigMessage16();
            case 2:
                return new WrapperMessage(DEFAULT_INSTANCE);
            case 3:
                return new FieldInfo(DEFAULT_INSTANCE, "", new Object[]{"", "", "", ""});
            case 4:
                return DEFAULT_INSTANCE;
            case 5:
                // Double-checked locking: the volatile field lets threads that skip the lock see a
                // fully built parser. The second read inside the lock stops two threads from each
                // installing one.
                MessageParser messageParser = PARSER;
                if (messageParser == null) {
                    synchronized (ConfigMessage16.class) {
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

    public static void setSubConfig(ConfigMessage16 configMessage16, SubConfig subConfig) {
        configMessage16.subConfig = subConfig;
        configMessage16.presenceBits |= 1;
    }

    /**
     * Parses with the default instance as the prototype for the result's type.
     */
    public static ConfigMessage16 parseFrom(ByteString3 byteString3, ExtensionRegistry extensionRegistry) throws InvalidProtocolException {
        return (ConfigMessage16) GeneratedMessageBase2.parseFromInternal(DEFAULT_INSTANCE, byteString3, extensionRegistry);
    }
}

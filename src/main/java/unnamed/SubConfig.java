/*
 * A lite message with one int field, driven by the base class through dynamicMethod. That method
 * hands out new messages, builders, the field schema, the shared default and a parser made on
 * first use. The static block registers the default under this class, and newBuilder starts from
 * that default.
 */
package unnamed;

/** A generated lite message nested in ConfigMessage16 and ResourceConfigMessage: one int value. */
public final class SubConfig extends GeneratedMessageBase2 {
    private static final SubConfig DEFAULT_INSTANCE;
    private static volatile MessageParser PARSER;
    private int value;

    static {
        SubConfig defaultInstance = new SubConfig();
        DEFAULT_INSTANCE = defaultInstance;
        // Runs once, at class load, so the default is registered before any builder or parser is
        // asked for.
        GeneratedMessageBase2.registerDefaultInstance(SubConfig.class, defaultInstance);
    }

    public static SubConfig getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static SubConfigBuilder newBuilder() {
        return (SubConfigBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    public static void setValue(SubConfig subConfig, int value) {
        subConfig.value = value;
    }

    @Override
    public final Object dynamicMethod(int method) {
        // method counts from 1, hence the minus one. A case missing from the switch throws
        // UnsupportedOperationException.
        switch (EntryChecksSwitchMap.ordinalMap[method - 1]) {
            case 1:
                return new SubConfig();
            case 2:
                return new SubConfigBuilder(DEFAULT_INSTANCE);
            case 3:
                return new FieldInfo(DEFAULT_INSTANCE, "", new Object[]{"value"});
            case 4:
                return DEFAULT_INSTANCE;
            case 5:
                MessageParser parser = PARSER;
                if (parser == null) {
                    // PARSER is volatile, and the second read under the class lock stops two
                    // threads from each making a parser.
                    synchronized (SubConfig.class) {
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

/*
 * A lite message class that registers its single default instance with GeneratedMessageLite when
 * the class loads. dynamicMethod turns a method code into an ordinal through ActionNames.toOrdinal
 * and returns the matching artifact: field info, a new instance, a builder, the shared default, or
 * a lazily built parser. The private fields hold the message state: two bit fields, a nested
 * config, a name and a value list.
 */
package unnamed;

public final class ConfigMessage6 extends GeneratedMessageLite {
    public static final int VALUE_ONE = 1;
    public static final int VALUE_TWO = 2;
    public static final int VALUE_THREE = 3;
    public static final int VALUE_FOUR = 4;
    private static volatile Marker2 PARSER;
    private static final ConfigMessage6 DEFAULT_INSTANCE = new ConfigMessage6();
    private int bitField0;
    private int bitField1;
    private NestedConfig nested_;
    private String name_ = "";
    private ModifiableList values_ = GrowableList.EMPTY;

    static {
        GeneratedMessageLite.registerDefaultInstance(ConfigMessage6.class, DEFAULT_INSTANCE);
    }

    @Override
    public final Object dynamicMethod(int method, GeneratedMessageLite other) {
        // Ordinal 0 returns the byte 1, ordinal 3 returns a fresh empty message, ordinal 4 returns
        // a builder seeded with the default, and ordinal 5 returns the shared default itself.
        switch (ActionNames.toOrdinal(method)) {
            case 0:
                return (byte) 1;
            case 2:
                return new FieldInfo(DEFAULT_INSTANCE, "", new Object[]{"", "", "", ValueVerifier.INSTANCE, "", ""});
            case 3:
                return new ConfigMessage6();
            case 4:
                return new MessageBuilder3(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                // Double-checked locking. The volatile PARSER is read once without a lock and then
                // checked again under the class lock, so this is the only place a parser is
                // created and published.
                Marker2 marker2Var = PARSER;
                if (marker2Var == null) {
                    synchronized (ConfigMessage6.class) {
                        marker2Var = PARSER;
                        if (marker2Var == null) {
                            marker2Var = new DefaultRegistrations();
                            PARSER = marker2Var;
                        }
                    }
                }
                return marker2Var;
            default:
                // Ordinal 1 and any unlisted ordinal end here, and throw null raises a
                // NullPointerException.
                throw null;
        }
    }
}

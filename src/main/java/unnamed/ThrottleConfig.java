/*
 * A generated lite message with a boolean field, enabled, and an int field, limit, numbered 1 and
 * 2. The setters record which fields were assigned in a bit mask. The static block registers the
 * default instance, and dynamicMethod maps each code through ActionNames.ordinal to a new
 * instance, a builder, field info, the default instance or a lazily created shared parser.
 */
package unnamed;

public final class ThrottleConfig extends GeneratedMessageLite {
    private static final ThrottleConfig DEFAULT_INSTANCE;
    public static final int ENABLED_FIELD_NUMBER = 1;
    public static final int LIMIT_FIELD_NUMBER = 2;
    private static volatile Marker2 PARSER;
    private boolean enabled;
    private int limit;
    /**
     * Bit 1 marks enabled as set and bit 2 marks limit, so calling both setters gives 3; the shown
     * code only sets bits and never clears them.
     */
    private int presenceBits;

    static {
        ThrottleConfig throttleConfig = new ThrottleConfig();
        DEFAULT_INSTANCE = throttleConfig;
        GeneratedMessageLite.registerDefaultInstance(ThrottleConfig.class, throttleConfig);
    }

    public static TaskForwarder newBuilder() {
        return (TaskForwarder) DEFAULT_INSTANCE.createBuilder();
    }

    public static ThrottleConfig getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public final Object dynamicMethod(int methodToInvoke, GeneratedMessageLite argument) {
        // Any ordinal without a case, 1 included, reaches the default branch and throws a
        // NullPointerException.
        switch (ActionNames.ordinal(methodToInvoke)) {
            case 0:
                return (byte) 1;
            case 2:
                Object[] fieldInfo = new Object[]{"", "", ""};
                return new FieldInfo(DEFAULT_INSTANCE, "", fieldInfo);
            case 3:
                return new ThrottleConfig();
            case 4:
                return new TaskForwarder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                // The volatile PARSER is read once without the lock and again inside it, so at
                // most one parser is stored even when threads race.
                Marker2 parser = PARSER;
                if (parser == null) {
                    synchronized (ThrottleConfig.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new DefaultRegistrations();
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            default:
                throw null;
        }
    }

    public final void setEnabled(boolean value) {
        // Setting enabled to false still marks it as present.
        this.presenceBits |= 1;
        this.enabled = value;
    }

    public final void setLimit(int value) {
        this.presenceBits |= 2;
        this.limit = value;
    }
}

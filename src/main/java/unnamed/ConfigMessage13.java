/*
 * A message type with one default instance, created and registered when the class loads, and a
 * parser built on first request. dynamicMethod maps the requested operation to an index and
 * returns the object for it: a constant, field info around the default instance, a fresh instance,
 * a wrapper of the default, the default itself, or the shared parser.
 */
package unnamed;

public final class ConfigMessage13 extends GeneratedMessageLite {
    public static final int STATE_ONE = 1;
    public static final int STATE_TWO = 2;
    private static final ConfigMessage13 DEFAULT_INSTANCE;
    private static volatile Marker2 PARSER;
    private int bitField0;
    private GeneratedLiteMessage config;
    private int limit;

    static {
        ConfigMessage13 configMessage13 = new ConfigMessage13();
        DEFAULT_INSTANCE = configMessage13;
        registerDefaultInstance(ConfigMessage13.class, configMessage13);
    }

    public ConfigMessage13() {
        // Every instance starts with limit 1000, the default instance included.
        this.limit = 1000;
    }

    // Dispatches the generated-message operations by their index.
    @Override
    public final Object dynamicMethod(int method, GeneratedMessageLite arg0) {
        switch (ActionNames.toIndex(method)) {
            case 0:
                return (byte) 1;
            case 2:
                Object[] objects = new Object[]{"", "", ValueVerifier.INSTANCE, ""};
                ConfigMessage13 messageDefaultInstance = DEFAULT_INSTANCE;
                return new FieldInfo(messageDefaultInstance, "", objects);
            case 3:
                return new ConfigMessage13();
            case 4:
                return new ImmutableWrapper(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                // Double-checked locking: the volatile field is read once without the lock and
                // again inside it, so concurrent first calls still create and publish only one
                // parser.
                Marker2 marker2 = ConfigMessage13.PARSER;
                if (marker2 != null) {
                    return marker2;
                }
                Marker2 marker22;
                synchronized (ConfigMessage13.class) {
                    marker22 = ConfigMessage13.PARSER;
                    if (marker22 == null) {
                        marker22 = new DefaultRegistrations();
                        ConfigMessage13.PARSER = marker22;
                    }
                }
                return marker22;
            default:
                // Any other index throws a NullPointerException, because throwing null throws
                // that.
                throw null;
        }
    }
}

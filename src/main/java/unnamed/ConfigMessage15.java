/*
 * Message type in the generated-lite style. It answers the runtime's requests through
 * dynamicMethod: a byte constant, a field-info descriptor, a new empty instance, a wrapper around
 * the default instance, the default instance itself, or a parser created lazily. The static
 * initializer registers the default instance when the class loads, so lookups by class can find
 * it.
 */
package unnamed;

public final class ConfigMessage15 extends GeneratedMessageLite {

    private static final ConfigMessage15 DEFAULT_INSTANCE = new ConfigMessage15();
    private static volatile Marker2 parser;
    private int bitFlags;
    private long deadline;
    private boolean enabled;
    private int count;
    private long lastTimestamp;
    /**
     * The extensions list starts as the shared empty list rather than null.
     */
    private ModifiableList extensions = GrowableList.EMPTY;

    static {
        GeneratedMessageLite.registerDefaultInstance(ConfigMessage15.class, DEFAULT_INSTANCE);
    }

    @Override
    public final Object dynamicMethod(int method, GeneratedMessageLite arg) {
        // The method code is mapped to an ordinal first. Ordinal 0 gives byte 1, 2 gives field
        // info, 3 a new empty message, 4 a wrapper on the default instance, 5 the default instance
        // and 6 the shared parser.
        int methodId = ActionNames.toOrdinal(method);
        if (methodId != 0) {
            if (methodId != 2) {
                if (methodId != 3) {
                    if (methodId != 4) {
                        if (methodId != 5) {
                            if (methodId != 6) {
                                throw null;
                            } else {
                                // Double-checked lazy init. The volatile field is read once
                                // without a lock, then read again under the class lock, so threads
                                // racing here all get the same parser instance.
                                Marker2 cachedParser = ConfigMessage15.parser;
                                if (cachedParser == null) {
                                    Marker2 created;
                                    Class lockClass = ConfigMessage15.class;
                                    synchronized (lockClass) {
                                        created = ConfigMessage15.parser;
                                        if (created == null) {
                                            created = new DefaultRegistrations();
                                            ConfigMessage15.parser = created;
                                        }
                                    }
                                    return created;
                                } else {
                                    return cachedParser;
                                }
                            }
                        } else {
                            return ConfigMessage15.DEFAULT_INSTANCE;
                        }
                    } else {
                        return new ImmutableWrapper(ConfigMessage15.DEFAULT_INSTANCE);
                    }
                } else {
                    // Each call returns a new instance, so callers must not expect the default
                    // instance here.
                    return new ConfigMessage15();
                }
            } else {
                Object[] objects = new Object[]{"", "", "", "", "", ""};
                return new FieldInfo(ConfigMessage15.DEFAULT_INSTANCE, "", objects);
            }
        } else {
            return (byte) 1;
        }
    }
}

/*
 * Protocol-buffer lite message with three fields whose defaults are -1, 1000 and 1000.
 * dynamicMethod answers the runtime's requests for its schema, a new instance, a builder, the
 * shared default instance and a parser. The static block creates and registers the default
 * instance when the class loads.
 */
package unnamed;

public final class DeviceConfig extends GeneratedMessageLite {
    private static final DeviceConfig DEFAULT_INSTANCE;
    private static volatile Marker2 PARSER;
    private int bitField0;
    private long timeoutMillis = -1L;
    private int sampleRate = 1000;
    private int uploadRate = 1000;

    @Override
    public final Object dynamicMethod(int method, GeneratedMessageLite arg) {
        return switch (ActionNames.toSwitchCase(method)) {
            case 0 -> Byte.valueOf((byte) 1);
            case 2 -> {
                Object[] objects = new Object[6];
                objects[0] = "";
                objects[1] = "";
                objects[2] = "";
                objects[3] = ValueVerifier.INSTANCE;
                objects[4] = "";
                objects[5] = ValueVerifier.INSTANCE;
                yield new FieldInfo(DEFAULT_INSTANCE, "", objects);
            }
            case 3 -> new DeviceConfig();
            case 4 -> new ImmutableWrapper(DEFAULT_INSTANCE);
            case 5 -> DEFAULT_INSTANCE;
            // Double-checked locking: PARSER is volatile, so the lock is taken only until the
            // first parser has been published.
            case 6 -> {
                Marker2 parser = PARSER;
                if (parser == null) {
                    synchronized (DeviceConfig.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new DefaultRegistrations();
                            PARSER = parser;
                        }
                    }
                }
                yield parser;
            }

            default -> throw null;
        };
    }

    static {
        DEFAULT_INSTANCE = new DeviceConfig();
        GeneratedMessageLite.registerDefaultInstance(DeviceConfig.class, DEFAULT_INSTANCE);
    }
}

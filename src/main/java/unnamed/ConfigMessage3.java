/*
 * Lite protobuf message with three private fields and a shared default instance that is registered
 * when the class loads. dynamicMethod looks up an index through ActionNames.indexOf and returns,
 * for that index, a byte flag, a FieldInfo schema, a new instance, a MessageBuilder3, the default
 * instance or a lazily created parser.
 */
package unnamed;

public final class ConfigMessage3 extends GeneratedMessageLite {

    private static final ConfigMessage3 DEFAULT_INSTANCE;
    private long zzd;
    private int zzc;
    private int zze;

    private static volatile MessageParser PARSER;

    /**
     * Creates a new instance with all fields set to default values.
     */
    public ConfigMessage3() {
        // zzd starts at -1 and zze at 1000 instead of zero, so both the default instance and every
        // new instance carry these values.
        zzd = -1L;
        zze = 1000;
    }

    @Override
    public final Object dynamicMethod(int method, GeneratedMessageLite arg) {
        switch (ActionNames.indexOf(method)) {
            case 0:
                return (byte) 1;
            case 2: {
                Object[] objects = new Object[] {
                    "",
                    "",
                    "",
                    ValueVerifier.INSTANCE
                };
                return new FieldInfo(DEFAULT_INSTANCE, "", objects);
            }
            case 3:
                return new ConfigMessage3();
            case 4:
                return new MessageBuilder3(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6: {
                // Double-checked locking: the volatile PARSER is read once into p and rechecked
                // under the class lock, so threads that race here still store only one
                // DefaultMessageParser.
                MessageParser p = PARSER;
                if (p == null) {
                    synchronized (ConfigMessage3.class) {
                        p = PARSER;
                        if (p == null) {
                            p = new DefaultMessageParser();
                            PARSER = p;
                        }
                    }
                }
                return p;
            }
        }
        throw null;
    }
    static {
        // Must run before dynamicMethod is used, since indexes 2, 4 and 5 all read
        // DEFAULT_INSTANCE.
        ConfigMessage3 defaultInstance = new ConfigMessage3();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageLite.registerDefaultInstance(ConfigMessage3.class, defaultInstance);
    }
}

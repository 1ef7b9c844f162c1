/*
 * Message class whose single default instance is created and registered with GeneratedMessageBase
 * when the class loads. Its dynamicMethod answers runtime requests by operation code with the
 * default instance, a byte flag, schema field info, a factory or a fresh instance.
 */
package unnamed;

public final class ConfigMessage2 extends GeneratedMessageBase {
    private static final ConfigMessage2 DEFAULT_INSTANCE;
    // Fields are resolved reflectively by name from the message schema
    private int zzd;
    private int zze;
    private int zzf;
    private int zzg;
    private int zzh;

    static {
        DEFAULT_INSTANCE = new ConfigMessage2();
        GeneratedMessageBase.registerDefaultInstance(ConfigMessage2.class, DEFAULT_INSTANCE);
    }

    @Override
    public final Object dynamicMethod(int operationType, GeneratedMessageBase unused) {
        // Codes are shifted down by one, so operation 6 returns the registered default instance, 1
        // returns byte 1, 3 builds FieldInfo over the default instance, 5 wraps it in a factory
        // and 4 creates a new instance. Any other code returns null.
        switch (operationType - 1) {
            case 5:
                return ConfigMessage2.DEFAULT_INSTANCE;
            case 0:
                byte infoMessage = 1;
                return Byte.valueOf(infoMessage);
            case 2:
                Object[] fieldInfo = {"", "", "", "", ValueVerifier.INSTANCE, ""};
                return new FieldInfo(DEFAULT_INSTANCE, "", fieldInfo);
            case 4:
                DefaultInstanceFactory generatedMessageLite = new DefaultInstanceFactory(DEFAULT_INSTANCE);
                return generatedMessageLite;
            default:
                return null;
            case 3:
                ConfigMessage2 generatedMessageLite2 = new ConfigMessage2();
                return generatedMessageLite2;
        }
    }
}

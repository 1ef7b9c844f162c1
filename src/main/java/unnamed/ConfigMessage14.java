/*
 * Protobuf-lite message with three strings, an int and a boolean, all unset by default.
 * dynamicMethod is the single entry point the generated-message base calls. It maps kind through
 * ActionNames.toIndex, then returns field info, a new instance, a builder, the shared default or
 * the parser. The default instance is created and registered when the class loads.
 */
package unnamed;

public final class ConfigMessage14 extends GeneratedMessageLite {
    private int zze;
    private String zzc  = "";
    private String zzd  = "";
    private String zzg  = "";
    private boolean zzf;

    @Override
    public final Object dynamicMethod(int kind, GeneratedMessageLite other) {
        switch (ActionNames.toIndex(kind)) {
            case 0:
                return (byte) 1;
            case 2:
                // Five empty entries make up the field-info table passed with the default
                // instance.
                Object[] stringArray = {"", "", "", "", ""};
                return new FieldInfo(DEFAULT_INSTANCE, "", stringArray);
            case 3:
                return new ConfigMessage14();
            case 4:
                return new MessageBuilder3(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                // Double-checked locking: the volatile read avoids locking once the parser exists,
                // and the second read under the lock keeps two threads from each creating one.
                Marker2 result = parser;
                if (result == null) {
                    synchronized (ConfigMessage14.class) {
                        result = parser;
                        if (result == null) {
                            DefaultRegistrations nonNullMarker = new DefaultRegistrations();
                            parser = nonNullMarker;
                            result = nonNullMarker;
                        }
                    }
                }
                return result;
            default:
                // Index 1 and every unlisted index end here with a NullPointerException.
                throw null;
        }
    }
    private static final ConfigMessage14 DEFAULT_INSTANCE;
    private static volatile Marker2 parser;

    static {
        ConfigMessage14 configMessage14 = new ConfigMessage14();
        DEFAULT_INSTANCE = configMessage14;
        GeneratedMessageLite.registerDefaultInstance(ConfigMessage14.class, configMessage14);
    }
}

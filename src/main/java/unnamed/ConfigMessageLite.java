/*
 * Message type with one shared default instance, built and registered with GeneratedMessageBase
 * when the class loads; dynamicMethod answers lookups by mode.
 */
package unnamed;

public final class ConfigMessageLite extends GeneratedMessageBase {

    private static final ConfigMessageLite DEFAULT_INSTANCE;

    private int zzd;
    private long zzh;
    private boolean zzf;
    private boolean zzg;
    private long zzi;
    private long zzj;
    private ModifiableList zze = GrowableList.EMPTY;

    @Override
    public final Object dynamicMethod(int mode, GeneratedMessageBase args) {
        // Dispatch is on mode minus one. Mode 1 gives byte 1, mode 3 gives a FieldInfo over the
        // default instance and its objects array, mode 4 a fresh instance, mode 5 a
        // DefaultInstanceFactory and mode 6 the default itself; every other mode, including 2,
        // gives null.
        switch (mode - 1) {
            default:
                return null;
            case 0:
                return (byte) 1;
            case 2:
                Object[] objects = new Object[]{"", "", ConfigEntryType.class, "", "", "", "", ""};
                ConfigMessageLite msg = DEFAULT_INSTANCE;

                return new FieldInfo(msg,
                        "",
                        objects);
            case 3:
                return new ConfigMessageLite();
            case 4:
                msg = DEFAULT_INSTANCE;
                return new DefaultInstanceFactory(msg);
            case 5:
                return DEFAULT_INSTANCE;
        }
    }

    static {
        final ConfigMessageLite msg = new ConfigMessageLite();
        DEFAULT_INSTANCE = msg;
        GeneratedMessageBase.registerDefault(ConfigMessageLite.class, msg);
    }
}

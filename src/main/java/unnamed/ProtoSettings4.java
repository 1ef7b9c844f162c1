/*
 * Generated message class whose dynamicMethod answers requests selected by a method number. Six
 * private instance fields hold the message data. A static default instance is created and
 * registered when the class loads.
 */
package unnamed;

public final class ProtoSettings4 extends GeneratedMessageBase {

    private static final ProtoSettings4 zzb;
    private int zzd;
    private int zze;
    private int zzf;
    private int zzg;
    private boolean zzh;
    private int zzi;

    @Override
    public final Object dynamicMethod(final int method, final GeneratedMessageBase instance) {
        // Numbers are shifted by one: 1 returns byte 1, 3 the field description, 4 a new instance,
        // 5 a factory for the default, 6 the default itself; 2 and others return null.
        switch (method - 1) {
            case 0:
                return (byte) 1;
            case 1:
                break;
            case 2:
                Object[] parameters = new Object[]{
                        "", "",
                        ValueVerifier.INSTANCE,
                        "",
                        ValueVerifier.INSTANCE,
                        "",
                        ValueVerifier.INSTANCE,
                        "",
                        ""};
                return new FieldInfo(zzb, "", parameters);
            case 3:
                return new ProtoSettings4();
            case 4:
                return new DefaultInstanceFactory(zzb);
            case 5:
                return zzb;
            default:
                break;
        }
        return null;
    }

    static {
        // The static block runs at class initialisation, so the default exists before any
        // dynamicMethod call can return it.
        ProtoSettings4 instance = new ProtoSettings4();
        zzb = instance;
        GeneratedMessageBase.registerDefaultInstance(ProtoSettings4.class, instance);
    }
}

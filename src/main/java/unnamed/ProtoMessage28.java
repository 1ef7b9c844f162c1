/*
 * Protobuf-lite style message with an int, a long and two list fields. A single default instance
 * is registered with GeneratedMessageBase when the class loads. dynamicMethod dispatches on method
 * - 1: 0 returns byte 1, 2 returns schema info, 3 a new instance, 4 a factory over the default, 5
 * the default itself, and anything else null.
 */
package unnamed;

public final class ProtoMessage28 extends GeneratedMessageBase {
    private static final ProtoMessage28 DEFAULT_INSTANCE;
    // field names are resolved reflectively by the message schema
    private int zzd;
    private long zze;
    /**
     * Both lists start as the shared empty list.
     */
    private ModifiableList zzf = GrowableList.EMPTY;
    private ModifiableList zzg = GrowableList.EMPTY;

    static {
        ProtoMessage28 instance = new ProtoMessage28();
        DEFAULT_INSTANCE = instance;
        GeneratedMessageBase.registerDefaultInstance(ProtoMessage28.class, instance);
    }

    @Override
    public final Object dynamicMethod(int method, GeneratedMessageBase arg) {
        int methodId = method - 1;
        if (methodId == 0) {
            return (byte) 1;
        }
        if (methodId != 2) {
            if (methodId == 3) {
                return new ProtoMessage28();
            }
            if (methodId == 4) {
                return new DefaultInstanceFactory(DEFAULT_INSTANCE);
            }
            if (methodId == 5) {
                return DEFAULT_INSTANCE;
            }
            return null;
        }
        return new FieldInfo(DEFAULT_INSTANCE, "", new Object[]{"", "", "", ""});
    }
}

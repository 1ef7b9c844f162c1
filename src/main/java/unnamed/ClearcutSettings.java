/*
 * Message type with one enabled flag; its single default instance is registered at class load, and
 * dynamicMethod serves the base class's numbered requests.
 */
package unnamed;

public final class ClearcutSettings extends GeneratedMessageBase3 {
    private static final ClearcutSettings DEFAULT_INSTANCE = new ClearcutSettings();
    private int bitField0;
    private boolean enabled;
    private ModifiableList unknownBytes = GrowableList.EMPTY;
    private String label = "";

    static {
        GeneratedMessageBase3.registerDefaultInstance(ClearcutSettings.class, DEFAULT_INSTANCE);
    }

    /**
     * Sets bit value 2 in bitField0 along with the flag, so the field reads as set even when
     * enabled is false.
     */
    public static void setEnabled(ClearcutSettings instance, boolean enabled) {
        instance.bitField0 |= 2;
        instance.enabled = enabled;
    }

    public static ClearcutSettings getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public final Object dynamicMethod(int method) {
        // Codes are one-based: 1 gives byte 1, 3 a FieldInfo, 4 a new message, 5 a wrapper of the
        // default, 6 the default; code 2 and unknown codes throw NullPointerException through
        // throw null.
        switch(method - 1) {
            case 0:
                return (byte)1;
            case 1:
            default:
                throw null;
            case 2:
                Object[] objects = new Object[]{"", "", ProtoMessage10.class, "", ""};
                return new FieldInfo(DEFAULT_INSTANCE, "", objects);
            case 3:
                return new ClearcutSettings();
            case 4:
                return new ContextBoundWrapper(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
        }
    }
}

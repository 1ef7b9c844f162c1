/*
 * Message type with start and end times, options and a name; its single default instance is
 * registered at class load, and dynamicMethod answers the base class's numbered requests.
 */
package unnamed;

public final class StickerSetData extends GeneratedMessageBase {
    private static final StickerSetData DEFAULT_INSTANCE = new StickerSetData();
    private int bitField0;
    private long startTime;
    private long endTime;
    private OptionsMessage options;
    private String name = "";

    static {
        GeneratedMessageBase.registerDefaultInstance(StickerSetData.class, DEFAULT_INSTANCE);
    }

    @Override
    public final Object dynamicMethod(int method, GeneratedMessageBase message) {
        // Codes are one-based: 1 gives byte 1, 3 a FieldInfo, 4 a new message, 5 a factory over
        // the default, 6 the default; 2 and unknown codes return null.
        switch (method - 1) {
            case 0:
                return ((byte) 1);
            case 1:
            default:
                return null;
            case 2:
                Object[] objects = new Object[]{"", "", "", "", ""};
                return new FieldInfo(DEFAULT_INSTANCE, "", objects);
            case 3:
                return new StickerSetData();
            case 4:
                return new DefaultInstanceFactory(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
        }
    }
}

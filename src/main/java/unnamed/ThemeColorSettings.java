/*
 * Protobuf-lite style message holding three int colour fields, with one shared default instance
 * registered in a static initializer.
 */
package unnamed;

public final class ThemeColorSettings extends GeneratedMessageBase {
    private static final ThemeColorSettings DEFAULT_INSTANCE;
    private int primaryColor_;
    private int secondaryColor_;
    private int accentColor_;

    static {
        ThemeColorSettings messageLite = new ThemeColorSettings();
        DEFAULT_INSTANCE = messageLite;
        GeneratedMessageBase.registerDefaultInstance(ThemeColorSettings.class, messageLite);
    }

    @Override
    public final Object dynamicMethod(int i, GeneratedMessageBase message) {
        // Operation codes are shifted down by 1. After the shift, 0 gives the initialized flag 1,
        // 2 the field info, 3 a new instance, 4 a factory and 5 the default; anything else gives
        // null.
        int i2 = i - 1;
        if (i2 == 0) {
            return (byte) 1;
        }
        if (i2 == 2) {
            return new FieldInfo(DEFAULT_INSTANCE, "", new Object[]{"", "", ValueVerifier.INSTANCE, "", ValueVerifier.INSTANCE});
        }
        if (i2 == 3) {
            return new ThemeColorSettings();
        }
        if (i2 == 4) {
            return new DefaultInstanceFactory(DEFAULT_INSTANCE);
        }
        if (i2 != 5) {
            return null;
        }
        return DEFAULT_INSTANCE;
    }
}

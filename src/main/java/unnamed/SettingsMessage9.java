/*
 * Message class with a shared default instance, registered in the static block. Each static setter
 * sets its field and one presence bit in bitField0: active 2, timestampUs 4, enabled 8, count
 * 0x10. dynamicMethod answers the base class's numbered requests.
 */
package unnamed;

public final class SettingsMessage9 extends GeneratedMessageBase3 {
    private static final SettingsMessage9 DEFAULT_INSTANCE;
    private int bitField0;
    private int mode;
    private boolean active;
    private long timestampUs;
    private boolean enabled;
    private int count;

    static {
        SettingsMessage9 settingsMessage9 = new SettingsMessage9();
        DEFAULT_INSTANCE = settingsMessage9;
        GeneratedMessageBase3.registerDefaultInstance(SettingsMessage9.class, settingsMessage9);
    }

    public static void setEnabled(SettingsMessage9 message, boolean enabled) {
        message.bitField0 |= 8;
        message.enabled = enabled;
    }

    public static void setCountToZero(SettingsMessage9 message) {
        message.bitField0 |= 0x10;
        message.count = 0;
    }

    public static void setTimestampUs(SettingsMessage9 message, long timestampUs) {
        message.bitField0 |= 4;
        message.timestampUs = timestampUs;
    }

    /**
     * Only ever sets active to true; no setter here clears it.
     */
    public static void setActive(SettingsMessage9 message) {
        message.bitField0 |= 2;
        message.active = true;
    }

    public static ProtoBuilder newBuilder() {
        return (ProtoBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    @Override
    public final Object dynamicMethod(int i) {
        // Dispatch is on i - 1. An i of 1 returns the byte 1, 3 field info, 4 a new message, 5 a
        // new builder and 6 the default instance. Any other value, 2 included, throws.
        int i2 = i - 1;
        if (i2 != 0) {
            if (i2 != 2) {
                if (i2 != 3) {
                    if (i2 != 4) {
                        if (i2 != 5) {
                            throw null;
                        }
                        return DEFAULT_INSTANCE;
                    }
                    return new ProtoBuilder(DEFAULT_INSTANCE);
                }
                return new SettingsMessage9();
            }
            return new FieldInfo(DEFAULT_INSTANCE, "", new Object[]{"", "", "", "", "", ""});
        }
        return (byte) 1;
    }
}

package unnamed;

/**
 * The settings message that SettingsMessage12 and ConfigMessage11 hold in their config field; when
 * none was set they hand out its default instance.
 */
public final class SettingsConfig extends GeneratedMessageBase2 {
    private static final SettingsConfig DEFAULT_INSTANCE;

    static {
        SettingsConfig defaultInstance = new SettingsConfig();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageBase2.registerDefaultInstance(SettingsConfig.class, defaultInstance);
    }

    public static SettingsConfig getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }
}

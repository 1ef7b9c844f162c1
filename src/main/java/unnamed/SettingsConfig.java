package unnamed;

/**
 * The AES-CTR parameters message that SettingsMessage12 (an AES-CTR key message: version, these
 * parameters, key bytes) holds in its config field; when none was set it hands out the default instance.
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

/*
 * Chooses one random provider when the class loads. SDK versions below 34 get the legacy provider,
 * and newer or unknown versions get the modern one.
 */
package unnamed;

public abstract class PlatformFactory {
    public static final RandomProvider factory;

    static {
        Integer num = PlatformInfo.sdkVersion;
        factory = num != null && num.intValue() < 34 ? new LegacyRandomProvider() : new ModernRandomProvider();
    }

    public PlatformFactory() {
    }

    public PlatformFactory(int ignored) {
    }
}

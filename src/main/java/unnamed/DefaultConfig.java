/*
 * Holds one shared instance, built from a new ConfigBuilder2 that is passed to BaseConfig2.
 */
package unnamed;

public final class DefaultConfig extends BaseConfig2 {
    public static final DefaultConfig INSTANCE;

    static {
        INSTANCE = new DefaultConfig(new ConfigBuilder2());
    }

    public DefaultConfig(ConfigBuilder2 builder) {
        super(builder);
    }
}

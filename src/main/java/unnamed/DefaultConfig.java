package unnamed;

public final class DefaultConfig extends BaseConfig2 {
    public static final DefaultConfig INSTANCE;

    static {
        ConfigBuilder2 configBuilder2 = new ConfigBuilder2();
        INSTANCE = new DefaultConfig(configBuilder2);
    }

    public DefaultConfig(ConfigBuilder2 builder) {
        super(builder);
    }
}

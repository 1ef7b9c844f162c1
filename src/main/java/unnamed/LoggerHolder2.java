package unnamed;

public final class LoggerHolder2 {
    public static final BooleanConfigItem logger = ConfigStore.INSTANCE.booleanItem("", false);
}

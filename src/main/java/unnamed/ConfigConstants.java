package unnamed;

public abstract class ConfigConstants {
    public static final int DEFAULT_FLAGS;

    static {
        DEFAULT_FLAGS = 0;
        // Touches ProtoRegistry so that it gets initialized.
        ProtoRegistry registry = ProtoRegistry.INSTANCE;
    }
}

package unnamed;

public abstract class ConstantsHolder {
    public static final int DEFAULT_MASK;

    static {
        DEFAULT_MASK = 0;
        // Reading the field makes sure ConfigKeys is initialized.
        ConfigKeys instance = ConfigKeys.INSTANCE;
    }

}

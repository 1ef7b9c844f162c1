package unnamed;

public abstract class Defaults5 {
    public static final int DEFAULT_MODE;

    static {
        DEFAULT_MODE = 0;
        // The class loader is fetched but not used.
        Defaults5.class.getClassLoader();
    }
}

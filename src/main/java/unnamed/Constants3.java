package unnamed;

/**
 * Holds only DEFAULT_VALUE, which is fixed at 0. ThemeConstants and LazyInstanceProvider read it
 * so that this class is initialized before them.
 */
public abstract class Constants3 {
    public static final int DEFAULT_VALUE;

    static {
        DEFAULT_VALUE = 0;
    }
}

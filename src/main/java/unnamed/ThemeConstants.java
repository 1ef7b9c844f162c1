package unnamed;

/**
 * Holds the default state value, which is always 0.
 */
public abstract class ThemeConstants {

    public static final int DEFAULT_STATE;

    static {
        DEFAULT_STATE = 0;
        // Reading the field makes sure Constants3 is initialized.
        int defaultValue = Constants3.DEFAULT_VALUE;
    }
}

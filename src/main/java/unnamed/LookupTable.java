package unnamed;

public abstract class LookupTable {
    /**
     * The length follows ActionNames.values(16); only index 0 is set, to 1.
     */
    public static final int[] table = new int[ActionNames.values(16).length];
    static {
        try {
            table[0] = 1;
        } catch (NoSuchFieldError e) {
            // Ignore
        }

    }
}

/*
 * A lookup table sized to ActionNames.values(16), with entry 0 set to 1 and entry 9 set to 2;
 * every other entry stays 0.
 */
package unnamed;

public abstract class EnumOrdinalMap {
    public static final int[] ordinalMap = new int[ActionNames.values(16).length];

    static {
        try {
            ordinalMap[0] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            ordinalMap[9] = 2;
        } catch (NoSuchFieldError e2) {
        }
    }
}

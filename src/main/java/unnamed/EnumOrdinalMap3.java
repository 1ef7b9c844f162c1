/*
 * Lookup table, filled once at class load, from a preset's position in
 * EntryChecks.presetValuesCopy() to a case number from 1 to 7; positions left unset stay 0.
 */
package unnamed;

public abstract class EnumOrdinalMap3 {
    public static final int[] ordinalMap;
    
    static {
        int[] ints = new int[EntryChecks.presetValuesCopy().length];
        ordinalMap = ints;
        try {
            // Positions 3, 4, 2, 5, 6, 0 and 1 get 1 to 7 in that order, so ordinalMap[0] is 6;
            // with fewer than 7 presets, ArrayIndexOutOfBoundsException is not trapped by these
            // catches.
            ints[3] = 1;
        } catch (NoSuchFieldError ignore) {}
        try {
            ints[4] = 2;
        } catch (NoSuchFieldError ignore) {}
        try {
            ints[2] = 3;
        } catch (NoSuchFieldError ignore) {}
        try {
            ints[5] = 4;
        } catch (NoSuchFieldError ignore) {}
        try {
            ints[6] = 5;
        } catch (NoSuchFieldError ignore) {}
        try {
            ints[0] = 6;
        } catch (NoSuchFieldError ignore) {}
        try {
            ints[1] = 7;
        } catch (NoSuchFieldError ignore) {}
    }
}

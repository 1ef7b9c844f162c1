/*
 * Lookup table from an ordinal of the EntryChecks preset values to a case number from 1 to 7.
 */
package unnamed;

public abstract class StatusCodeMap {
    public static final int[] ordinalMap;

    static {
        // Sized to the number of preset values; slots not assigned below stay 0, so ordinal 3
        // gives 1 and ordinal 0 gives 6.
        ordinalMap = new int[EntryChecks.presetValuesCopy().length];
        try {
            ordinalMap[3] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            ordinalMap[4] = 2;
        } catch (NoSuchFieldError e2) {
        }
        try {
            ordinalMap[2] = 3;
        } catch (NoSuchFieldError e3) {
        }
        try {
            ordinalMap[5] = 4;
        } catch (NoSuchFieldError e4) {
        }
        try {
            ordinalMap[6] = 5;
        } catch (NoSuchFieldError e5) {
        }
        try {
            ordinalMap[0] = 6;
        } catch (NoSuchFieldError e6) {
        }
        try {
            ordinalMap[1] = 7;
        } catch (NoSuchFieldError e7) {
        }
    }
}

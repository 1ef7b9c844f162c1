/*
 * Builds a lookup table sized by the length of EntryChecks.presetValuesCopy() and fills indices 0
 * to 6 with the values 1 to 7 in a fixed order; any other slot keeps 0.
 */
package unnamed;

public abstract class OrdinalMapHolder {
    public static final int[] ordinalMap = new int[EntryChecks.presetValuesCopy().length];

    static {
        // Each write has its own guard, so a NoSuchFieldError leaves that slot at 0 and the later
        // writes still run. An array shorter than seven entries throws an uncaught index error and
        // class initialization fails.
        try {
            ordinalMap[3] = 1;
        } catch (NoSuchFieldError unused) {
        }
        try {
            ordinalMap[4] = 2;
        } catch (NoSuchFieldError unused) {
        }
        try {
            ordinalMap[2] = 3;
        } catch (NoSuchFieldError unused) {
        }
        try {
            ordinalMap[5] = 4;
        } catch (NoSuchFieldError unused) {
        }
        try {
            ordinalMap[6] = 5;
        } catch (NoSuchFieldError unused) {
        }
        try {
            ordinalMap[0] = 6;
        } catch (NoSuchFieldError unused) {
        }
        try {
            ordinalMap[1] = 7;
        } catch (NoSuchFieldError unused) {
        }
    }
}

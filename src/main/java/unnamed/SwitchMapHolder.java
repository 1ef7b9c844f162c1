/*
 * Builds a table at class load, indexed by ordinal and sized to EntryChecks.presetValuesCopy().
 * Ordinals 0 to 6 get labels 6, 7, 3, 1, 2, 4 and 5, and any other index keeps 0.
 */
package unnamed;

public abstract class SwitchMapHolder {
    // Maps enum ordinals to the case labels of a switch statement
    public static final int[] ordinalMap;

    static {
        ordinalMap = new int[EntryChecks.presetValuesCopy().length];

        // Each write has its own catch for NoSuchFieldError, so one failing entry leaves the
        // others in place.
        try {
            ordinalMap[3] = 1;
        } catch (NoSuchFieldError e) {
        }

        try {
            ordinalMap[4] = 2;
        } catch (NoSuchFieldError e) {
        }

        try {
            ordinalMap[2] = 3;
        } catch (NoSuchFieldError e) {
        }

        try {
            ordinalMap[5] = 4;
        } catch (NoSuchFieldError e) {
        }

        try {
            ordinalMap[6] = 5;
        } catch (NoSuchFieldError e) {
        }

        try {
            ordinalMap[0] = 6;
        } catch (NoSuchFieldError e) {
        }

        try {
            ordinalMap[1] = 7;
        } catch (NoSuchFieldError e) {
        }
    }
}

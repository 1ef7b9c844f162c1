/*
 * Builds, at class load, a table from EntryChecks ordinals to switch case numbers 1 through 7. The
 * array is sized by the count of EntryChecks values, and any ordinal not assigned below keeps 0.
 */
package unnamed;

public abstract class EntryChecksSwitchMap {
    public static final int[] ordinalMap;

    static {
        int[] map = new int[EntryChecks.presetValuesCopy().length];
        ordinalMap = map;
        // Each assignment has its own NoSuchFieldError guard, so one failure does not skip the
        // rest. An array shorter than seven entries would instead throw out of the initializer.
        try {
            map[3] = 1;
        }
        catch(NoSuchFieldError unused) {
        }

        try {
            EntryChecksSwitchMap.ordinalMap[4] = 2;
        }
        catch(NoSuchFieldError unused) {
        }

        try {
            EntryChecksSwitchMap.ordinalMap[2] = 3;
        }
        catch(NoSuchFieldError unused) {
        }

        try {
            EntryChecksSwitchMap.ordinalMap[5] = 4;
        }
        catch(NoSuchFieldError unused) {
        }

        try {
            EntryChecksSwitchMap.ordinalMap[6] = 5;
        }
        catch(NoSuchFieldError unused) {
        }

        try {
            EntryChecksSwitchMap.ordinalMap[0] = 6;
        }
        catch(NoSuchFieldError unused) {
        }

        try {
            EntryChecksSwitchMap.ordinalMap[1] = 7;
        }
        catch(NoSuchFieldError unused) {
        }
    }
}

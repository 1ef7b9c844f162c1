/*
 * Fills a table sized by the length of EntryChecks.presetValuesCopy(): positions 3, 4, 2, 5, 6, 0
 * and 1 get the numbers 1 through 7 in that order, and every other slot stays 0.
 */
package unnamed;

public abstract class ModeOrdinalMap {
    public static final int[] ordinals = new int[EntryChecks.presetValuesCopy().length];
    static {
        // Each store has its own catch, so one NoSuchFieldError leaves the other stores in place.
        try {
            ModeOrdinalMap.ordinals[3] = 1;
        }
        catch (NoSuchFieldError ignored) {
        }
        try {
            ModeOrdinalMap.ordinals[4] = 2;
        }
        catch (NoSuchFieldError ignored) {
        }
        try {
            ModeOrdinalMap.ordinals[2] = 3;
        }
        catch (NoSuchFieldError ignored) {
        }
        try {
            ModeOrdinalMap.ordinals[5] = 4;
        }
        catch (NoSuchFieldError ignored) {
        }
        try {
            ModeOrdinalMap.ordinals[6] = 5;
        }
        catch (NoSuchFieldError ignored) {
        }
        try {
            ModeOrdinalMap.ordinals[0] = 6;
        }
        catch (NoSuchFieldError ignored) {
        }
        try {
            ModeOrdinalMap.ordinals[1] = 7;
        }
        catch (NoSuchFieldError ignored) {
        }
    }
}

/*
 * Holds a table with one slot per element of EntryChecks.presetValuesCopy(), filled once in the
 * static initializer. Each listed ordinal maps to a number from 1 to 7, for example ordinal 3 to
 * 1. Any slot that isn't listed stays 0. Each assignment is wrapped to catch NoSuchFieldError.
 */
package unnamed;

public abstract class EnumSwitchMap {
    public static final int[] ordinalMapping = new int[EntryChecks.presetValuesCopy().length];

    static {
        try {
            ordinalMapping[3] = 1;
        } catch (NoSuchFieldError ignored) {}
        try {
            ordinalMapping[4] = 2;
        } catch (NoSuchFieldError ignored) {}
        try {
            ordinalMapping[2] = 3;
        } catch (NoSuchFieldError ignored) {}
        try {
            ordinalMapping[5] = 4;
        } catch (NoSuchFieldError ignored) {}
        try {
            ordinalMapping[6] = 5;
        } catch (NoSuchFieldError ignored) {}
        try {
            ordinalMapping[0] = 6;
        } catch (NoSuchFieldError ignored) {}
        try {
            ordinalMapping[1] = 7;
        } catch (NoSuchFieldError ignored) {}
    }
}

/*
 * A lookup table from EntryChecks preset indices to the values 1 through 7, sized to the length of
 * presetValuesCopy. Each assignment is wrapped so that a NoSuchFieldError skips just that entry.
 */
package unnamed;

public abstract class EnumOrdinalMap4 {
    public static final int[] ORDINAL_MAP = new int[EntryChecks.presetValuesCopy().length];

    static {
        try {
            // Indices that are never assigned stay 0. For example, if there are eight presets,
            // index 7 reads 0.
            ORDINAL_MAP[3] = 1;
        }
        catch (NoSuchFieldError ignored) {
        }

        try {
            ORDINAL_MAP[4] = 2;
        }
        catch (NoSuchFieldError ignored) {
        }

        try {
            ORDINAL_MAP[2] = 3;
        }
        catch (NoSuchFieldError ignored) {
        }

        try {
            ORDINAL_MAP[5] = 4;
        }
        catch (NoSuchFieldError ignored) {
        }

        try {
            ORDINAL_MAP[6] = 5;
        }
        catch (NoSuchFieldError ignored) {
        }

        try {
            ORDINAL_MAP[0] = 6;
        }
        catch (NoSuchFieldError ignored) {
        }

        try {
            ORDINAL_MAP[1] = 7;
        }
        catch (NoSuchFieldError ignored) {
        }
    }
}

/*
 * Holds a lookup table from EntryKind ordinal to a 1-based case number, filled once in the static
 * block.
 */
package unnamed;

public abstract class SwitchMap2 {
    /**
     * Sized to the number of EntryKind entries; any index left unset stays 0, which matches no
     * case.
     */
    public static final int[] mapping = new int[EntryKind.entries().length];

    static {
        try {
            mapping[3] = 1;
        } catch (NoSuchFieldError unused) {
        }
        try {
            mapping[4] = 2;
        } catch (NoSuchFieldError unused) {
        }
        try {
            mapping[2] = 3;
        } catch (NoSuchFieldError unused) {
        }
        try {
            mapping[5] = 4;
        } catch (NoSuchFieldError unused) {
        }
        try {
            mapping[6] = 5;
        } catch (NoSuchFieldError unused) {
        }
        try {
            mapping[0] = 6;
        } catch (NoSuchFieldError unused) {
        }
        try {
            mapping[1] = 7;
        } catch (NoSuchFieldError unused) {
        }
    }
}

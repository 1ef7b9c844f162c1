/*
 * Maps the ordinals of the preset values to case numbers 1 to 7 for a switch; entries left at 0
 * match no case.
 */
package unnamed;

public abstract class ResourceTypeMap {
    /**
     * Sized to the number of preset values, which must be at least 7, since only NoSuchFieldError
     * is caught below.
     */
    public static final int[] switchMap = new int[EntryChecks.presetValuesCopy().length];

    static {
        try {
            // Each store is guarded on its own so one failing entry leaves the others set; ordinal
            // 3 becomes case 1.
            switchMap[3] = 1;
        } catch (NoSuchFieldError unused) {
        }
        try {
            switchMap[4] = 2;
        } catch (NoSuchFieldError unused2) {
        }
        try {
            switchMap[2] = 3;
        } catch (NoSuchFieldError unused3) {
        }
        try {
            switchMap[5] = 4;
        } catch (NoSuchFieldError unused4) {
        }
        try {
            switchMap[6] = 5;
        } catch (NoSuchFieldError unused5) {
        }
        try {
            switchMap[0] = 6;
        } catch (NoSuchFieldError unused6) {
        }
        try {
            switchMap[1] = 7;
        } catch (NoSuchFieldError unused7) {
        }
    }
}

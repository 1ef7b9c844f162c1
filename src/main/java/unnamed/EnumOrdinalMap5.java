/*
 * Builds a lookup table, sized to the number of EntryChecks values, that maps seven fixed ordinal
 * indices to case numbers 1 through 7; any other index stays 0. Each store is wrapped so that a
 * NoSuchFieldError skips only that entry.
 */
package unnamed;

public abstract class EnumOrdinalMap5 {
    public static final int[] ordinalMap;

    static {
        int[] iArr = new int[EntryChecks.allValues().length];
        ordinalMap = iArr;
        try {
            iArr[3] = 1;
        } catch (NoSuchFieldError unused) {
        }
        try {
            iArr[4] = 2;
        } catch (NoSuchFieldError unused2) {
        }
        try {
            iArr[2] = 3;
        } catch (NoSuchFieldError unused3) {
        }
        try {
            iArr[5] = 4;
        } catch (NoSuchFieldError unused4) {
        }
        try {
            iArr[6] = 5;
        } catch (NoSuchFieldError unused5) {
        }
        try {
            iArr[0] = 6;
        } catch (NoSuchFieldError unused6) {
        }
        try {
            iArr[1] = 7;
        } catch (NoSuchFieldError unused7) {
        }
    }
}

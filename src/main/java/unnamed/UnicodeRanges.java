package unnamed;

/** Lookup of a code point in one of UnicodeTables' category groups. */
public final class UnicodeRanges {

    public static boolean contains(long categories, int c) {
        return (categories & (1L << Character.getType(c))) != 0;
    }
}

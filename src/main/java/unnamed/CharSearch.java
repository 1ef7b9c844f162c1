package unnamed;

/** Character scans over the markup's text. */
public final class CharSearch {
    private CharSearch() {
    }

    /** The index of the first character from start (before end) that is not c, or end. */
    public static int skip(char c, int start, int end, CharSequence text) {
        for (int i = start; i < end; i++) {
            if (text.charAt(i) != c) {
                return i;
            }
        }
        return end;
    }
}

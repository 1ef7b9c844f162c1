package unnamed;

/** Lookup of a code point in a table of ascending {lo, hi} ranges. */
public final class UnicodeRanges {

    public static boolean contains(int[][] ranges, int c) {
        int low = 0;
        int high = ranges.length - 1;
        while (low <= high) {
            int mid = (low + high) >>> 1;
            int[] range = ranges[mid];
            if (c < range[0]) {
                high = mid - 1;
            } else if (c > range[1]) {
                low = mid + 1;
            } else {
                return true;
            }
        }
        return false;
    }
}

/*
 * Estimates how many lines a set of text widths takes at a given width, and binary-searches for
 * the narrowest index that keeps the count within a limit.
 */
package unnamed;

public final class LineCountEstimator {
    public float[] widths;
    public int lowIndex;
    public int highIndex;
    public int offset;
    public int minWidth;
    public int maxWidth;
    public boolean disabled;

    public final int countLines(int width) {
        if (width <= 0) {
            return Integer.MAX_VALUE;
        }
        int count = 0;
        for (float w : widths) {
            if (w <= (float) width) {
                ++count;
            } else {
                // Example: widths {50, 250} at width 100 give 1 + ceil(280 / 100) = 4 lines.
                count += (int) Math.ceil(w * 1.12f / (float) width);
            }
        }
        return Math.max(1, count);
    }

    public final int indexForLines(int maxLineCount) {
        if (disabled || maxLineCount <= 1 || widths == null ||
            lowIndex >= highIndex) {
            return offset + highIndex;
        }
        if (countLines(highIndex) > maxLineCount) {
            return offset + highIndex;
        }
        int lo = lowIndex;
        int hi = highIndex;
        // This works because countLines never grows as width grows; the loop finds the smallest
        // index in range that fits.
        while (lo < hi) {
            int mid = lo + hi >>> 1;
            if (countLines(mid) <= maxLineCount) {
                hi = mid;
                continue;
            }
            lo = mid + 1;
        }
        return offset + lo;
    }
}

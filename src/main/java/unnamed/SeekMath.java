package unnamed;

/** Arithmetic for seeking in streams without an index. */
public abstract class SeekMath {

    /**
     * Linear estimate of the byte position of timeUs between (minTime, minPosition) and
     * (maxTime, maxPosition), moved back by margin bytes and kept inside [minPosition, maxPosition].
     */
    public static long interpolatePosition(long timeUs, long margin, long minPosition, long maxPosition, long minTime, long maxTime) {
        if (maxTime <= minTime || maxPosition <= minPosition) {
            return minPosition;
        }
        double fraction = (double) (timeUs - minTime) / (double) (maxTime - minTime);
        long position = minPosition + (long) (fraction * (maxPosition - minPosition)) - margin;
        return Math.max(minPosition, Math.min(position, maxPosition));
    }
}

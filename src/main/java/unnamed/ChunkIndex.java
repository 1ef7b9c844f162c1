/*
 * Implements a SeekMap2 over parallel per-chunk arrays of sizes, byte offsets, durations and start
 * times. It is always seekable and never live. Its total duration is the last chunk's start plus
 * that chunk's duration. A seek finds the chunk at or before the target time and returns that
 * chunk's start, plus the next chunk when the target falls between the two.
 */
package unnamed;

import androidx.media3.common.util.Util;

import java.util.Arrays;

public final class ChunkIndex implements SeekMap2 {
    public final int[] sizes;
    public final long[] offsets;
    public final long[] durationsUs;
    /**
     * timesUs must be in ascending order and match the other arrays in length, because seeks
     * binary-search it and read offsets by the same index.
     */
    public final long[] timesUs;
    public final int chunkCount;
    public final long totalDurationUs;

    @Override
    public final boolean isLive() {
        return false;
    }

    @Override
    public final boolean isSeekable() {
        return true;
    }

    @Override
    public final String toString() {
        String sizesString = Arrays.toString(sizes);
        String offsetsString = Arrays.toString(offsets);
        String timesString = Arrays.toString(timesUs);
        String durationsString = Arrays.toString(durationsUs);
        return (new StringBuilder())
                .append("ChunkIndex")
                .append("(")
                .append("length=")
                .append(chunkCount)
                .append(", ")
                .append("sizes=")
                .append(sizesString)
                .append(", ")
                .append("offsets=")
                .append(offsetsString)
                .append(", ")
                .append("timeUs=")
                .append(timesString)
                .append(", ")
                .append("durationsUs=")
                .append(durationsString)
                .append(")")
                .toString();
    }

    @Override
    public final long getDurationUs() {
        return totalDurationUs;
    }

    @Override
    public final SeekPair getSeekPoints(long timeUs) {
        long[] allTimesUs = timesUs;
        // The search gives the index of a chunk starting at or before timeUs, which is used for
        // both the time and the offset.
        int targetIndex = Util.binarySearchFloor(allTimesUs, timeUs, true, true);
        TimePosition firstSeekPoint = new TimePosition(allTimesUs[targetIndex], offsets[targetIndex]);
        long firstPointTime = allTimesUs[targetIndex];
        // With times [0, 1000, 2000] and a target of 1500, the search gives index 1, so the points
        // are 1000 and 2000. An exact hit, or the last chunk, returns one point twice.
        if (firstPointTime < timeUs && targetIndex != chunkCount - 1) {
            TimePosition secondSeekPoint = new TimePosition(allTimesUs[targetIndex + 1], offsets[targetIndex + 1]);
            return new SeekPair(firstSeekPoint, secondSeekPoint);
        } else {
            return new SeekPair(firstSeekPoint, firstSeekPoint);
        }
    }

    public ChunkIndex(int[] sizes, long[] offsets, long[] durationsUs, long[] timesUs) {
        super();
        this.sizes = sizes;
        this.offsets = offsets;
        this.durationsUs = durationsUs;
        this.timesUs = timesUs;
        // The chunk count comes from the sizes array alone.
        int length = sizes.length;
        this.chunkCount = length;
        if (length > 0) {
            int lastIndex = length - 1;
            // For example, if the last chunk starts at 2000 and lasts 500, the total is 2500; an
            // empty index has a total of 0.
            this.totalDurationUs = timesUs[lastIndex] + durationsUs[lastIndex];
        } else {
            this.totalDurationUs = 0;
        }
    }
}

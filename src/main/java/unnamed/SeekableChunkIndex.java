/*
 * Seek map over two parallel arrays of equal length, values and timesUs, plus a fixed duration,
 * chunk size and data end position. getPositionUs floors a time into timesUs and returns the value
 * at that index. getSeekPoints floors into values and returns that entry. It adds the next entry
 * when one exists and the found value is below the target.
 */
package unnamed;

import androidx.media3.common.util.Util;

public final class SeekableChunkIndex implements SeekMap2 {
    public final int chunkSize;
    public final long durationUs;
    public final long dataEndPosition;
    public final long[] values;
    public final long[] timesUs;

    public SeekableChunkIndex(long[] values, long[] timesUs, long durationUs, long dataEndPosition, int chunkSize) {
        this.values = values;
        this.timesUs = timesUs;
        this.durationUs = durationUs;
        this.dataEndPosition = dataEndPosition;
        this.chunkSize = chunkSize;
    }

    @Override
    public final long getPositionUs(long timeUs) {
        // With both flags true, the floor search returns the last index whose element is at or
        // below timeUs, clamped to 0. Example: timesUs {0, 1000, 2000} and 1500 give index 1.
        return this.values[Util.binarySearchFloor(this.timesUs, timeUs, true, true)];
    }

    @Override
    public final SeekPair getSeekPoints(long timeUs) {
        int secondIndex = Util.binarySearchFloor(this.values, timeUs, true, true);
        long firstOffset = this.values[secondIndex];
        TimePosition firstSeekTimeUs = new TimePosition(firstOffset, this.timesUs[secondIndex]);
        // A single point is returned on an exact match or at the last entry, since no next index
        // exists.
        if (firstOffset >= timeUs || secondIndex == this.values.length - 1) {
            return new SeekPair(firstSeekTimeUs, firstSeekTimeUs);
        } else {
            int secondIndex2 = secondIndex + 1;
            TimePosition secondSeekPoint = new TimePosition(this.values[secondIndex2], this.timesUs[secondIndex2]);
            return new SeekPair(firstSeekTimeUs, secondSeekPoint);
        }
    }

    @Override
    public final long getDurationUs() {
        return this.durationUs;
    }

    @Override
    public final int getChunkSize() {
        return this.chunkSize;
    }

    @Override
    public final long getDataEndPosition() {
        return this.dataEndPosition;
    }

    @Override
    public final boolean isSeekable() {
        return true;
    }
}

/*
 * Holds per-sample data for one track in parallel arrays and finds the first keyframe at or after
 * a given time.
 */
package unnamed;

import androidx.media3.common.util.Util;
import androidx.media3.extractor.mp4.Track;

import java.util.Arrays;

public final class SeekTable {

    public final Track track;
    public final long[] offsets;
    public final int[] sizes;
    public final int trackIndex;
    public final long[] timestamps;
    public final int[] flags;
    public final long duration;
    public final int sampleCount;
    public SeekTable(Track track, long[] offsets, int[] sizes, int trackIndex,
                     long[] timestamps, int[] flags, long duration) {
        int sizesCount = sizes.length;
        int timestampsLength = timestamps.length;
        // Sizes, offsets and flags must each have the same length as timestamps. sampleCount then
        // equals that common length.
        Preconditions2.checkArgument(sizesCount == timestampsLength);
        int offsetsLength = offsets.length;
        Preconditions2.checkArgument(offsetsLength == timestampsLength);
        int flagsLength = flags.length;
        Preconditions2.checkArgument(flagsLength == timestampsLength);
        this.track = track;
        this.offsets = offsets;
        this.sizes = sizes;
        this.trackIndex = trackIndex;
        this.timestamps = timestamps;
        this.flags = flags;
        this.duration = duration;
        this.sampleCount = offsetsLength;
        // The flags array passed in is stored without a copy, so setting this bit on the last
        // entry also changes the caller's array.
        if (flagsLength > 0) {
            // mark the last sample
            flags[flagsLength - 1] |= 0x20000000;
        }
    }

    public int findKeyframeIndex(long timeUs) {
        int sdkInt = Util.SDK_INT;
        // Assumes timestamps sorted ascending. A miss returns -(insertion point) - 1, and ~
        // recovers the insertion point: for [0, 100, 200] and 150 the search returns -3, giving
        // index 2.
        int index = Arrays.binarySearch(timestamps, timeUs);
        if (index < 0) {
            index = ~index;
        } else {
            // move past equal timestamps to the last one
            while (index + 1 < timestamps.length
                    && timestamps[index + 1] == timeUs) {
                index++;
            }
        }

        // Scans forward for the first sample with flag bit 1 and returns -1 when no keyframe
        // follows.
        for (int i = index; i < timestamps.length; i++) {
            if ((flags[i] & 1) != 0) {
                return i;
            }
        }
        return -1;
    }
}

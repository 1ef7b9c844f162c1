/*
 * Keeps a per-track table of chunk indices and paired values from timesUs, and turns a seek time
 * into two surrounding seek points. The constructor derives identifying tags from the track index
 * and extension and allocates 512-entry arrays. getSeekPoints maps a time to a chunk number
 * through duration / timescale and binary-searches sampleIndices. getSeekPoint turns a table entry
 * back into a time with its paired value. While flag is 0, every seek resolves to the start.
 */
package unnamed;

import androidx.media3.common.util.Util;

public final class SampleIndex {
    public int size;
    public final long duration;
    public final StreamCallbacks source;
    public final int timescale;
    public final int primaryTag;
    public final int secondaryTag;
    public int[] sampleIndices;
    public int offset;
    public long lastTimeUs;
    public int flag;
    public int count;
    public long[] timesUs;
    public int index;

    public SampleIndex(int trackIndex, int track_extension, long duration, int timescale, StreamCallbacks callbacks) {
        int tagBase;
        // Any extension other than 1 is treated as 2.
        if(track_extension != 1) {
            track_extension = 2;
        }

        this.duration = duration;
        this.timescale = timescale;
        this.source = callbacks;
        if(track_extension == 2) {
            tagBase = 1667497984;
        }
        else {
            tagBase = 1651965952;
        }

        // Tags carry the two ASCII digits of the track index in their low bytes
        int tens = trackIndex / 10 + 48;
        int units = trackIndex % 10 + 48;
        // E.g. trackIndex 7 gives tens 48 and units 55, so primaryTag is tagBase | 55 << 8 | 48.
        this.primaryTag = tagBase | units << 8 | tens;
        // Only extension 2 gets a secondary tag; extension 1 stores -1.
        this.secondaryTag = track_extension == 2 ? units << 8 | tens | 0x62640000 : -1;
        this.lastTimeUs = 0xFFFFFFFFFFFFFFFFL;
        this.timesUs = new long[512];
        this.sampleIndices = new int[512];
    }

    public final SeekPair getSeekPoints(long timeUs) {
        if(this.flag != 0) {
            long duration = this.duration;
            // The step is duration / timescale in integer division; e.g. duration 10,000,000 and
            // timescale 100 give 100,000, so timeUs 2,550,000 maps to chunk 25.
            int chunk = ((int)(timeUs / (duration / ((long)this.timescale))));
            int position = Util.binarySearchFloor(this.sampleIndices, chunk, true, true);
            // An exact match returns the same point twice; otherwise the floor entry and the next
            // one bracket the time.
            if(this.sampleIndices[position] == chunk) {
                TimePosition point = this.getSeekPoint(position);
                return new SeekPair(point, point);
            }

            TimePosition before = this.getSeekPoint(position);
            if(position + 1 < this.timesUs.length) {
                return new SeekPair(before, this.getSeekPoint(position + 1));
            }

            return new SeekPair(before, before);
        }

        // lastTimeUs starts at -1 (all bits set), and this start point carries it unless it was
        // changed.
        TimePosition start = new TimePosition(0L, this.lastTimeUs);
        return new SeekPair(start, start);
    }

    public final TimePosition getSeekPoint(int position) {
        long time = (((long)this.sampleIndices[position])) * (this.duration / ((long)this.timescale));
        return new TimePosition(time, this.timesUs[position]);
    }
}

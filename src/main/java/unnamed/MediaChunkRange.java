/*
 * Segment index for a media representation whose segments come either from an explicit timeline
 * list or from a fixed duration counted from a start number. It counts segments and builds each
 * segment URI by filling segmentFormatter with the format's bitrate and id, the segment number and
 * its start time. When labelFormatter is present, it builds the initialization URI in the same
 * way.
 */
package unnamed;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;

public final class MediaChunkRange extends ChunkRangeBase {

    public final UrlPattern labelFormatter;
    public final UrlPattern segmentFormatter;
    public final long lastIndex;

    public MediaChunkRange(
        RangedUri rangedUri,
        long periodStartUs,
        long periodDurationUs,
        long eventStreamId,
        long chunkStartNumber,
        long chunkDurationUs,
        ArrayList segments,
        long chunkLastNumber,
        UrlPattern labelFormatter,
        UrlPattern segmentFormatter,
        long moduleStartUs,
        long encoderDelayUs
    ) {
        super(rangedUri, periodStartUs, periodDurationUs, eventStreamId, chunkDurationUs, segments, chunkLastNumber, moduleStartUs, encoderDelayUs);
        this.labelFormatter = labelFormatter;
        this.segmentFormatter = segmentFormatter;
        // lastIndex takes the chunkStartNumber argument; copyWithZeroOffset passes it back in the
        // same position, so a copy keeps it.
        this.lastIndex = chunkStartNumber;
    }

    @Override
    public final MediaRangeSpec copyWithZeroOffset() {
        long t = moduleStartUs;
        long u = encoderDelayUs;
        // Rebuilds the same range with 0 as the third constructor argument and every other value
        // carried over.
        return new MediaChunkRange(initializationUri, timescale, 0, startNumber, lastIndex, segmentDuration, segmentTimeline, chunkLastNumber, labelFormatter, segmentFormatter, t, u);
    }

    @Override
    public final RangedUri getInitializationUri(TrackDescriptor trackIdx) {
        UrlPattern base = labelFormatter;
        if (base != null) {
            StreamFormat fmt = trackIdx.format;
            String x = fmt.id;
            String itag = base.format(fmt.bitrate, 0, 0, x);
            return new RangedUri(0, -1, itag);
        }
        return initializationUri;
    }

    @Override
    public final long getSegmentCount(long resetTime) {
        List segments = segmentTimeline;
        if (segments != null) {
            return segments.size();
        }
        // Without a timeline, an explicit last number gives an inclusive count: lastIndex 10 with
        // startNumber 1 gives 10 segments.
        long totalSegs = lastIndex;
        if (totalSegs != -1) {
            return totalSegs - startNumber + 1;
        }
        // Unless resetTime is the sentinel -9223372036854775807, the count is ceil(resetTime ×
        // timescale / (segmentDuration × 1,000,000)), computed in BigInteger so the products
        // cannot overflow; for example 10,000,000 × 1000 / (4000 × 1,000,000) = 2.5, which rounds
        // up to 3.
        if (resetTime != -9223372036854775807L) {
            // segments needed to cover the duration, rounded up
            BigInteger divised = BigInteger.valueOf(resetTime).multiply(BigInteger.valueOf(timescale));
            BigInteger divisor = BigInteger.valueOf(segmentDuration).multiply(BigInteger.valueOf(1000000));
            int sdkInt = PlatformInfo.sdkInt;
            BigDecimal div = new BigDecimal(divised).divide(new BigDecimal(divisor), 0, RoundingMode.CEILING);
            return div.toBigIntegerExact().longValue();
        }
        return -1L;
    }

    @Override
    public final RangedUri getSegmentUri(SegmentTrack trackIdx, long chunkIdx) {
        List segments = segmentTimeline;
        // The start time is the timeline entry's startTime, or the offset times segmentDuration:
        // chunkIdx 5 with startNumber 1 and duration 4000 gives 16000.
        long segmentIdx = chunkIdx - startNumber;
        long time = segments != null ? ((TimelineEntry)segments.get(((int)segmentIdx))).startTime : segmentIdx * segmentDuration;
        StreamFormat fmt = trackIdx.format;
        String x = fmt.id;
        int itag = fmt.bitrate;
        String segment = segmentFormatter.format(itag, chunkIdx, time, x);
        return new RangedUri(0, -1, segment);
    }
}

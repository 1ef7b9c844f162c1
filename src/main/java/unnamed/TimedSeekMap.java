/*
 * Seek map that is always seekable and maps a seek time to a byte position, derived by
 * SeekMath.interpolatePosition from the first and last sample byte positions and the start and end
 * times.
 */
package unnamed;

public final class TimedSeekMap implements SeekMap2 {

    public TimedSeekMap(LongMapper converter, long streamDuration, long firstSampleBytePosition, long lastSampleBytePosition, long startTimeUs, long endTimeUs) {
        this.converter = converter;

        durationUs = streamDuration;
        minPosition = firstSampleBytePosition;
        maxPosition = lastSampleBytePosition;
        minTime = startTimeUs;
        maxTime = endTimeUs;
    }

    public final LongMapper converter;

    public final long durationUs;

    public final long minPosition;
    public final long maxPosition;

    public final long minTime;
    public final long maxTime;

    @Override
    public final boolean isSeekable() {
        return true;
    }

    @Override
    public final long getDurationUs() {
        return durationUs;
    }

    @Override
    public final SeekPair getSeekPoints(long timeUs) {
        // The requested time is first converted by the mapper, but the returned point keeps the
        // unconverted timeUs; the same point is returned as both seek points.
        final long time = converter.mapLong(timeUs);
        final long position = SeekMath.interpolatePosition(time, 0, minPosition, maxPosition, minTime, maxTime);
        TimePosition timePosition;
        return new SeekPair(timePosition = new TimePosition(timeUs, position), timePosition);
    }
}

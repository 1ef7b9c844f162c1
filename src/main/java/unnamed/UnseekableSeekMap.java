/*
 * A seek map that reports no seeking and a fixed duration value.
 */
package unnamed;

public final class UnseekableSeekMap implements SeekMap2 {
    @Override
    public final boolean isSeekable() {
        return false;
    }

    @Override
    public final long getDurationUs() {
        return -9223372036854775807L;
    }

    @Override
    public final SeekPair getSeekPoints(long position) {
        TimePosition point;
        // Both halves of the pair are one TimePosition built from the requested position and 0.
        return new SeekPair(point = new TimePosition(position, 0L), point);
    }

    @Override
    public final boolean isPlaceholder() {
        return true;
    }
}

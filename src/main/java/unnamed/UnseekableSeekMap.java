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
    public final SeekPointPair getSeekPoints(long position) {
        SeekPoint point;
        return new SeekPointPair(point = new SeekPoint(position, 0L), point);
    }

    @Override
    public final boolean isPlaceholder() {
        return true;
    }
}

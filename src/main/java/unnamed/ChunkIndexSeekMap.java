package unnamed;

/**
 * A {@link SeekMap2} implementation that infers seek points from a constant bitrate. Seeking
 * happens at the granularity of a whole block.
 */
public class ChunkIndexSeekMap implements SeekMap2 {
    public final long fileSize;
    public final long dataStart;
    public final long dataLength;
    public final int blockSize;
    public final int bitrate;
    public final boolean allowsSeekWithoutLength;
    public final boolean live;
    public final long durationUs;

    public ChunkIndexSeekMap(
            final long fileSize,
            final long offset,
            final int bitrate,
            final int blockSize,
            final boolean allowsSeekWithoutLength,
            final boolean live) {
        this.fileSize = fileSize;
        this.dataStart = offset;
        // A block size of -1 falls back to 1, so positions may land on any byte.
        this.blockSize = blockSize != -1 ? blockSize : 1;
        this.bitrate = bitrate;
        this.allowsSeekWithoutLength = allowsSeekWithoutLength;
        this.live = live;

        if (fileSize == -1L) {
            dataLength = -1L;
            // Unknown length leaves the duration unset as Long.MIN_VALUE + 1.
            durationUs = -9223372036854775807L;
        } else {
            dataLength = fileSize - offset;
            // Bytes times 8 gives bits; 1,000,000 bytes at 128,000 bps is 8,000,000,000,000 /
            // 128,000 = 62,500,000 µs. Bitrate must be non-zero.
            durationUs = (Math.max(0L, dataLength) << 3) * 1000000L / bitrate;
        }
    }

    @Override
    public boolean isSeekable() {
        return dataLength != -1L || allowsSeekWithoutLength;
    }

    @Override
    public boolean isLive() {
        return live;
    }

    @Override
    public SeekPair getSeekPoints(long timeUs) {
        // With no length and no permission to seek without one, every seek goes to the data start
        // at time 0.
        if (dataLength == -1L && !allowsSeekWithoutLength) {
            var start = new TimePosition(0L, dataStart);
            return new SeekPair(start, start);
        }

        // Calculate the aligned position using the time.
        long position = (timeUs * bitrate) / 8000000L;
        position = (position / blockSize) * blockSize;

        // Constrain to avoid over seeking and calculate the timeUs of the current block.
        if (dataLength != -1L) {
            // Keeps the position at the start of the last whole block; data shorter than one block
            // goes negative here and is lifted to 0 below.
            position = Math.min(position, dataLength - blockSize); // Over seeking.
        }

        position = Math.max(position, 0L); // Under seeking.
        position += dataStart; // Apply the dataStart offset.
        long nextTimeUs = (Math.max(0L, position - dataStart) << 3) * 1000000L / bitrate;
        var seekPoint = new TimePosition(nextTimeUs, position);

        // A second point is offered only when the aligned block starts before the requested time
        // and the next block begins inside the file.
        if (dataLength != -1L && nextTimeUs < timeUs) {
            // We can calculate the next block.
            long secondPosition = position + blockSize;
            if (secondPosition < fileSize) {
                var secondSeekPoint =
                        new TimePosition((Math.max(0L, secondPosition - dataStart) << 3) * 1000000L / bitrate, secondPosition);

                return new SeekPair(seekPoint, secondSeekPoint);
            }
        }

        return new SeekPair(seekPoint, seekPoint);
    }

    @Override
    public long getDurationUs() {
        return durationUs;
    }
}

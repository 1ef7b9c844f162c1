/*
 * Maps between byte positions and playback time for a fixed-bitrate stream. Time in microseconds
 * is bytes times 8,000,000 divided by the bitrate in bits per second. An input length of -1 means
 * the length is unknown. The stream is then unseekable and every seek lands on the data start.
 * Seek positions snap down to whole multiples of framesPerPacket bytes.
 */
package unnamed;

public final class ConstantBitrateSeekMap2 implements SeekMap2, BitrateSeeker {
    public final long inputLength;
    public final long dataStartPosition;
    public final int framesPerPacket;
    public final int bitrate;
    public final long dataSize;
    public final long durationUs;
    public final long firstFramePosition;
    public final int bitrateValue;
    public final int rawFramesPerPacket;
    public final long dataEndPosition;

    public ConstantBitrateSeekMap2(int bitrate, int rawFramesPerPacket, long inputLength, long dataStartPosition) {
        this.inputLength = inputLength;
        this.dataStartPosition = dataStartPosition;
        // A value of -1 frames per packet is treated as 1, so seek alignment falls back to single
        // bytes.
        this.framesPerPacket = rawFramesPerPacket == -1 ? 1 : rawFramesPerPacket;
        this.bitrate = bitrate;
        if(inputLength == -1L) {
            this.dataSize = -1L;
            this.durationUs = -9_223_372_036_854_775_807L;
        }
        else {
            this.dataSize = inputLength - dataStartPosition;
            // Example: 1,000,000 data bytes at 128,000 bps give 1,000,000*8,000,000/128,000 =
            // 62,500,000 µs. A bitrate of 0 throws ArithmeticException.
            this.durationUs = Math.max(0L, this.dataSize) * 8000000L / ((long)bitrate);
        }
        this.firstFramePosition = dataStartPosition;
        this.bitrateValue = bitrate;
        this.rawFramesPerPacket = rawFramesPerPacket;
        this.dataEndPosition = inputLength == -1L ? -1L : inputLength;
    }

    @Override
    public final long getTimeUsAtPosition(long dataPosition) {
        // Positions before the data start give 0.
        return Math.max(0L, dataPosition - this.dataStartPosition) * 8000000L / ((long)this.bitrate);
    }

    @Override
    public final SeekPair getSeekPoints(long l) {
        if(this.dataSize == -1L) {
            TimePosition start = new TimePosition(0L, this.dataStartPosition);
            return new SeekPair(start, start);
        }
        // Converts the target time to a byte offset, then rounds it down to a multiple of
        // framesPerPacket. Example: 1,000,000 µs at 128,000 bps is 16,000 bytes, and with 417
        // frames per packet that becomes 38*417 = 15,846.
        long packetCount = l * ((long)this.bitrate) / 8000000L / ((long)this.framesPerPacket) * ((long)this.framesPerPacket);
        // The clamp keeps the seek point at least one packet before the end of the data.
        long dataEnd = this.dataSize != -1L ? Math.min(packetCount, this.dataSize - ((long)this.framesPerPacket)) : packetCount;
        long position = this.dataStartPosition + Math.max(dataEnd, 0L);
        long timeUs = Math.max(0L, position - this.dataStartPosition) * 8000000L / ((long)this.bitrate);
        TimePosition point = new TimePosition(timeUs, position);
        // If the snapped point falls before the requested time, a second point one packet later is
        // offered, as long as it is still inside the input. The two points then bracket the
        // target.
        if(this.dataSize != -1L && timeUs < l) {
            long nextPosition = position + ((long)this.framesPerPacket);
            if(nextPosition < this.inputLength) {
                long nextTimeUs = Math.max(0L, nextPosition - this.dataStartPosition) * 8000000L / ((long)this.bitrate);
                return new SeekPair(point, new TimePosition(nextTimeUs, nextPosition));
            }
        }
        return new SeekPair(point, point);
    }

    @Override
    public final boolean isSeekable() {
        return this.dataSize != -1L;
    }

    @Override
    public final long getDurationUs() {
        return this.durationUs;
    }

    @Override
    public final int getAverageBitrate() {
        return this.bitrateValue;
    }

    @Override
    public final long getDataEndPosition() {
        return this.dataEndPosition;
    }
}

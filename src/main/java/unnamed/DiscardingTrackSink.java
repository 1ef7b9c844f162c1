package unnamed;

import androidx.media3.extractor.TrackOutput.CryptoData;

import java.io.EOFException;
import java.io.InterruptedIOException;

/**
 * A track sink that throws everything away: sample bytes are skipped or read into a scratch
 * buffer, formats and metadata are ignored.
 */
public final class DiscardingTrackSink implements SampleTrackSink {
    private final byte[] scratch = new byte[4096];

    @Override
    public final void setFormat(int length, ByteBuffer2 data) {
        data.skipBytes(length);
    }

    @Override
    public final void writeSampleData(ByteBuffer2 data, int length, int part) {
        data.skipBytes(length);
    }

    @Override
    public final void writeSampleMetadata(long timeUs, int flags, int size, int offset, CryptoData cryptoData) {
    }

    @Override
    public final int readSampleData(StreamReader input, int length, boolean allowEndOfInput) throws
            InterruptedIOException, SourceReadException, IoFormatException,
            StreamStateException, BoundsException, IoSecurityException, LimitException {
        return peekSampleData(input, length, allowEndOfInput);
    }

    // Reads up to length bytes and drops them; -1 at the end of input if allowed.
    @Override
    public final int peekSampleData(StreamReader input, int length, boolean allowEndOfInput) throws
            InterruptedIOException, SourceReadException, IoFormatException,
            StreamStateException, BoundsException, IoSecurityException, LimitException {
        int bytesRead;
        try {
            bytesRead = input.readInto(scratch, 0, Math.min(scratch.length, length));
        } catch (Exception e) {
            // The reader's exceptions pass through unchanged.
            throw DiscardingTrackSink.<RuntimeException>rethrow(e);
        }
        if (bytesRead == -1) {
            if (allowEndOfInput) {
                return -1;
            }
            throw DiscardingTrackSink.<RuntimeException>rethrow(new EOFException());
        }
        return bytesRead;
    }

    @Override
    public final void setSeekMap(Flags2 format) {
    }

    @Override
    public final void seekTo(long timeUs) {
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}

/*
 * Abstract base for SampleTrackSink wrappers that passes every call unchanged to a wrapped sink.
 * Subclasses override the non-final methods to inspect or alter metadata, sample data or format
 * before calling super. Exceptions from the read and peek calls propagate to the caller untouched,
 * and returned byte counts come straight from the delegate.
 */
package unnamed;

import androidx.media3.extractor.TrackOutput.CryptoData;

import java.io.InterruptedIOException;

public abstract class ForwardingTrackOutput implements SampleTrackSink {

    /**
     * Receives every forwarded call; it is fixed at construction, so a wrapper always targets one
     * sink.
     */
    public final SampleTrackSink delegate;

    /** Creates an instance that forwards to the provided {@code sampleTrackSink}. */
    public ForwardingTrackOutput(SampleTrackSink sampleTrackSink) {
        this.delegate = sampleTrackSink;
    }

    @Override
    public void writeSampleMetadata(
            long timeUs,
            int flags,
            int size,
            int offset,
            CryptoData cryptoData) {
        delegate.writeSampleMetadata(timeUs, flags, size, offset, cryptoData);
    }

    @Override
    public void writeSampleData(ByteBuffer2 buffer, int length, int allowEndOfInput) {
        delegate.writeSampleData(buffer, length, allowEndOfInput);
    }

    /**
     * Returns whatever count the delegate reads, with no buffering in this class.
     */
    @Override
    public int readSampleData(StreamReader input, int length, boolean allowEndOfStream)
            throws InterruptedIOException, SourceReadException, IoFormatException, StreamStateException, BoundsException, IoSecurityException, LimitException {
        return delegate.readSampleData(input, length, allowEndOfStream);
    }

    @Override
    public int peekSampleData(StreamReader input, int length, boolean allowEndOfStream)
            throws InterruptedIOException, SourceReadException, IoFormatException, StreamStateException, BoundsException, IoSecurityException, LimitException {
        return delegate.peekSampleData(input, length, allowEndOfStream);
    }

    /**
     * Final, so seeking always reaches the delegate and subclasses cannot intercept it.
     */
    @Override
    public final void seekTo(long position) {
        delegate.seekTo(position);
    }

    @Override
    public void setFormat(int index, ByteBuffer2 buffer) {
        // Subclasses can override this to replace the format buffer before it reaches the
        // delegate.
        delegate.setFormat(index, buffer);
    }

    @Override
    public void setSeekMap(Flags2 seekMap) {
        delegate.setSeekMap(seekMap);
    }
}

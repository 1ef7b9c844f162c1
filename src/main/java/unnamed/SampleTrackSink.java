/*
 * Receiver of a media track's output: a format per track index, sample bytes passed from a buffer
 * or read from a StreamReader, per-sample metadata with optional CryptoData, and a seek map and
 * seek position.
 */
package unnamed;

import androidx.media3.extractor.TrackOutput.CryptoData;

import java.io.InterruptedIOException;

public interface SampleTrackSink {
    void setFormat(int trackIndex, ByteBuffer2 format);
    
    void writeSampleData(ByteBuffer2 data, int offset, int length);
    
    void writeSampleMetadata(long timestamp, int flags, int size, int offset, CryptoData cryptoData);
    
    /**
     * Peeking and reading take the same arguments and declare the same checked exceptions, so
     * callers handle both alike.
     */
    int peekSampleData(StreamReader input, int length, boolean readEnd) throws
            InterruptedIOException, SourceReadException, IoFormatException,
            StreamStateException, BoundsException, IoSecurityException, LimitException;
    
    int readSampleData(StreamReader input, int length, boolean readEnd) throws
            InterruptedIOException, SourceReadException, IoFormatException,
            StreamStateException, BoundsException, IoSecurityException, LimitException;
    
    void setSeekMap(Flags2 seekMap);
    
    void seekTo(long seconds);
}

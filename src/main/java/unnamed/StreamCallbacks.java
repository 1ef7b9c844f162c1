/*
 * Callbacks a stream parser calls: onHeader for the format, onFrame with each sample's time,
 * flags, size, offset and crypto data, onSlot and onDescriptor for buffers.
 */
package unnamed;

import androidx.media3.extractor.TrackOutput.CryptoData;

public interface StreamCallbacks {
    void onFrame(long time, int flags, int size, int offset, CryptoData frameInfo);

    void onHeader(Flags2 format);

    void onSlot(ByteBuffer2 slot, int length, int mode);

    void onDescriptor(int length, ByteBuffer2 streamInfo);

    /**
     * Both read methods share parameters and exceptions; only the name differs here.
     */
    int readSamples(StreamReader streamReader, int length, boolean allowEnd) throws DataSourceException, CodedException, WrappedException4, CryptoException, ExceptionWithCode;

    int readSamplesNoSkip(StreamReader streamReader, int length, boolean allowEnd) throws DataSourceException, CodedException, WrappedException4, CryptoException, ExceptionWithCode;
}

/*
 * Consumes sample data without keeping it: slot and descriptor bytes are skipped, frame and header
 * calls do nothing, and sample reads land in one scratch buffer that each read overwrites.
 */
package unnamed;

import androidx.media3.extractor.TrackOutput.CryptoData;

public final class DiscardingSampleSink implements StreamCallbacks {
    
    /**
     * Each sample read is capped at this buffer's 4096 bytes.
     */
    public final byte[] buffer;

    public DiscardingSampleSink() {
        this.buffer = new byte[4096];
    }

    @Override
    public final void onFrame(final long time, final int flags, final int length, final int offset, final CryptoData cryptoInfo) {
    }

    @Override
    public final void onSlot(final ByteBuffer2 data, final int length, final int part) {
        data.skipBytes(length);
    }

    @Override
    public final void onHeader(final Flags2 format) {
    }

    @Override
    public final void onDescriptor(final int length, final ByteBuffer2 data) {
        data.skipBytes(length);
    }

    @Override
    public final int readSamples(final StreamReader input, final int length, final boolean allowEnd) throws DataSourceException, CodedException, WrappedException4, CryptoException, ExceptionWithCode {
        return this.readSamplesNoSkip(input, length, allowEnd);
    }

    @Override
    public final int readSamplesNoSkip(final StreamReader input, final int length, final boolean allowEnd) throws DataSourceException, CodedException, WrappedException4, CryptoException, ExceptionWithCode {
        // For a request of 10000 bytes at most 4096 are read, and the count actually read is
        // returned, so callers loop until all are consumed.
        final int into = input.readInto(this.buffer, 0, Math.min(this.buffer.length, length));
        // At end of input, -1 is returned only when allowEnd is set; otherwise
        // Logger5.throwEndOfStream is called.
        if (into == -1) {
            if (allowEnd) {
                return -1;
            }
            Logger5.throwEndOfStream();
            return 0;
        }
        else {
            return into;
        }
    }
}

/*
 * Wraps an upstream DataSource2 and passes its bytes through in fixed blocks of blockSize bytes,
 * pulling a side record out between blocks. At each block boundary, read consumes the record. When
 * the record holds any nonzero byte, read hands it to the MuxerOutput as one sample, timed from
 * the output's position source. The remaining counter is the only state carried between reads.
 * open and close throw, so the upstream must be opened and closed directly rather than through
 * this wrapper.
 */
package unnamed;

import android.net.Uri;

import androidx.media3.datasource.TransferListener;

import java.util.Map;

public final class BlockPaddingSource implements DataSource2 {

    public final DataSource2 upstream;
    public final int blockSize;
    public final MuxerOutput sink;
    /**
     * One-byte scratch buffer, reused for every length byte.
     */
    public final byte[] lengthBuffer;

    /**
     * Bytes left before the next block boundary. A value of 0 means the next read must first
     * consume a length byte.
     */
    public int remaining;

    public BlockPaddingSource(DataSource2 upstream, int blockSize, MuxerOutput sink) {
        Checks.checkArgument(blockSize > 0);
        this.upstream = upstream;
        this.blockSize = blockSize;
        this.sink = sink;
        lengthBuffer = new byte[1];
        // Starts at a full block, so the stream opens with data rather than a length byte.
        remaining = blockSize;
    }

    @Override
    public final void addTransferListener(TransferListener transferListener) {
        // Fails fast with a NullPointerException on a null listener before delegating.
        transferListener.getClass();
        upstream.addTransferListener(transferListener);
    }

    @Override
    public final long open(DataSpec2 dataSpec) {
        throw new UnsupportedOperationException();
    }

    // After every blockSize bytes the stream holds one length byte (in units of 16 bytes)
    // followed by that many bytes of data; the data, without trailing zeros, goes to the sink.
    @Override
    public final int read(byte[] readBuffer, int offset, int length) throws ExceptionWithCode, WrappedException4, DataSourceException, CryptoException, CodedException {
        int remaining = this.remaining;
        DataSource2 reader = upstream;
        if (remaining == 0) {
            byte[] buffer = this.lengthBuffer;
            if (reader.read(buffer, 0, 1) == -1) {
                return -1;
            }
            // The unsigned length byte counts 16-byte units. For example, 0x03 gives 48 bytes,
            // 0xFF gives 4080, and 0 means no record follows.
            int paddingBytes = (buffer[0] & 0xFF) << 4;
            if (paddingBytes != 0) {
                byte[] payload = new byte[paddingBytes];
                int totalRead = 0;
                int left = paddingBytes;
                // Upstream reads may return fewer bytes than asked for, so this loops until the
                // record is full. Reaching end of input partway through returns -1.
                while (left > 0) {
                    int NewRemaining = reader.read(payload, totalRead, left);
                    if (NewRemaining == -1) {
                        return -1;
                    }
                    totalRead += NewRemaining;
                    left -= NewRemaining;
                }
                // Scans backwards for the last nonzero byte so that trailing zeros are cut off.
                // For example, a 48-byte record whose last nonzero byte is at index 9 yields a
                // 10-byte sample, and an all-zero record yields no sample.
                for (int i = paddingBytes - 1; i >= 0; i--) {
                    if (payload[i] != 0) {
                        ByteBuffer2 packet = new ByteBuffer2(i + 1, payload);
                        MuxerOutput output = this.sink;
                        // Before the first sample, the time is the output's start time. After that
                        // it is the current position, but never earlier than the start time.
                        long bufferedPositionUs = !output.sampleWritten ? output.startTimeUs : Math.max(output.positionSource.getPositionUs(true), output.startTimeUs);
                        int packetSize = packet.bytesLeft();
                        StreamCallbacks callbacks = output.callbacks;
                        callbacks.getClass();
                        callbacks.onDescriptor(packetSize, packet);
                        // The descriptor call comes before the frame call, which passes flag 1,
                        // the packet size and offset 0. sampleWritten is then set so that later
                        // samples use the live position.
                        callbacks.onFrame(bufferedPositionUs, 1, packetSize, 0, null);
                        output.sampleWritten = true;
                        break;
                    }
                }
            }
            remaining = blockSize;
            this.remaining = remaining;
        }
        // Caps the read at the bytes left in this block, so no single read crosses a boundary. The
        // remaining count only drops on a successful read.
        int read = reader.read(readBuffer, offset, Math.min(remaining, length));
        if (read != -1) {
            this.remaining -= read;
        }
        return read;
    }

    @Override
    public final Uri getUri() {
        return upstream.getUri();
    }

    @Override
    public final Map getResponseHeaders() {
        return upstream.getResponseHeaders();
    }

    @Override
    public final void close() {
        throw new UnsupportedOperationException();
    }
}

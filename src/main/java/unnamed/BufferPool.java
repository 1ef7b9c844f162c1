package unnamed;

/**
 * Takes back output buffers for reuse.
 */
public interface BufferPool {
    void releaseBuffer(androidx.media3.decoder.DecoderOutputBuffer buffer);
}

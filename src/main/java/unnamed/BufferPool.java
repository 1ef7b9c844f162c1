package unnamed;

/**
 * Takes back output buffers for reuse.
 */
public interface BufferPool {
    void releaseBuffer(OutputBufferBase buffer);
}

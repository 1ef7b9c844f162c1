package unnamed;

/**
 * A {@link BufferSource} that is always exhausted.
 */
public final class EmptyBufferSource implements BufferSource {
    public EmptyBufferSource() {
    }

    @Override
    public final Timeout getTimeout() {
        return Timeout.NONE;
    }

    @Override
    public final void close() {
        return;
    }


    /**
     * Returns -1 on every call to signal end of input; the sink is never touched.
     */
    @Override
    public final long read(long byteCount, BufferHolder sink) {
        return -1;
    }
}

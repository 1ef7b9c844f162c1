package unnamed;

public interface ProgressListener2 {
    /**
     * Called with a time value and a buffer on each progress update.
     */
    void onProgress(long now, ByteBuffer2 buffer);
}

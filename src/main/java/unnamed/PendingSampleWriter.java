/*
 * Holds state for one pending sample and writes its metadata to a sink. The sink is cast to a
 * different interface in each flush method.
 */
package unnamed;

public final class PendingSampleWriter {
    public final Object sink;
    public long pendingStartUs;
    public long pendingTimeUs;
    public int flags;
    public long offsetUs;
    public boolean sawKeyFrame, keyFrame, hasSize, hasData, writing, encrypted, decodeOnly;

    public PendingSampleWriter(Object sink) {
        this.sink = sink;
    }

    public final void flushPending(int count) {
        // Writes nothing while pendingStartUs holds -9223372036854775807, or when timeUs equals
        // pendingTimeUs. The sink must implement SampleTrackSink.
        if (pendingStartUs != -9223372036854775807L && timeUs != pendingTimeUs) {
            // The flag is 1 for a key frame and 0 otherwise. timeUs - pendingTimeUs, narrowed to
            // int, is passed with count after it.
            int flags = keyFrame ? 1 : 0;
            ((SampleTrackSink) sink).writeSampleMetadata(pendingStartUs, flags, (int) (timeUs - pendingTimeUs), count, null);
        }
    }

    /**
     * Unlike flushPending, this calls onFrame even when timeUs equals pendingTimeUs, and the sink
     * must implement StreamCallbacks.
     */
    public final void flushFrame(int count) {
        if (pendingStartUs == -9223372036854775807L) return;
        int flags = keyFrame ? 1 : 0;
        ((StreamCallbacks) sink).onFrame(pendingStartUs, flags, (int) (timeUs - pendingTimeUs), count, null);
    }

    public long timeUs;
}

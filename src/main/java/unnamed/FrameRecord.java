/*
 * Mutable record linking a playout chunk, whose id and flags are copied at construction, with a
 * timestamp and a sequence number. The no-argument form leaves every field at its default.
 */
package unnamed;

public final class FrameRecord {
    public long sourceId;
    public long timestamp;
    public int sequence;
    public int sourceFlags;
    public Object source;

    public FrameRecord(PlayoutChunk chunk, long ts, int seq) {
        this.sourceId = chunk.id;
        this.timestamp = ts;
        this.sequence = seq;
        this.sourceFlags = chunk.flags;
        this.source = chunk;
    }

    public FrameRecord() {
    }
}

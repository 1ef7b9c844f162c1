package unnamed;

/**
 * One entry of a RingBufferFile: where its 4-byte length header starts in the file, and the
 * length of the payload that follows it.
 */
public final class RingBufferEntry {
    public final int position;
    public final int length;

    public RingBufferEntry(int position, int length) {
        this.position = position;
        this.length = length;
    }
}

package unnamed;

/**
 * A decoder output buffer; release hands it back to its owner.
 */
public abstract class OutputBufferBase {
    public int flags;
    public long timeUs;

    public void clear() {
        flags = 0;
    }

    public abstract void release();
}

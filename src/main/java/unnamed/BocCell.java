package unnamed;

/**
 * One cell of a bag-of-cells layout, as BocParser reads it: its two descriptor bytes, its data
 * bytes and its refs, each an index into the cell list.
 */
public final class BocCell {
    public int refsDescriptor;
    public int bitsDescriptor;
    public byte[] data;
    public int[] refs;
}

/*
 * Holds an offset, a length and a kind. kind is narrowed to a byte, so 300 becomes 44.
 */
package unnamed;

public final class RangeDescriptor {
    public final byte kind;
    public final int offset;
    public final int length;

    public RangeDescriptor(int offset, int kind, int length) {
        this.offset = offset;
        this.kind = (byte) kind;
        this.length = length;
    }

}

/*
 * Immutable holder for one byte, fixed at construction.
 */
package unnamed;

public final class ByteBox {
    public final byte value;
    public ByteBox(byte by) {
        value = by;
    }
}

/*
 * Pairs a mutable byte state with a fixed byte code.
 */
package unnamed;

public final class ByteHolder {
    public byte state;
    public final byte code;

    public ByteHolder(int code) {
        // The int is narrowed to its low 8 bits, so 300 is stored as 44.
        this.code = (byte)code;
    }
}

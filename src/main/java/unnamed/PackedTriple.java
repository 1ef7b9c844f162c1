/*
 * Holds an int value, a flag narrowed to one byte and an int length.
 */
package unnamed;

public final class PackedTriple {
    public final int value;
    public final byte flag;
    public final int length;

    public PackedTriple(int value, int flag, int length) {
        this.value = value;
        // Only the low 8 bits survive, so 300 becomes 44.
        this.flag = (byte) flag;
        this.length = length;
    }
}

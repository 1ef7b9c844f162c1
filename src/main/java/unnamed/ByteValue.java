/*
 * Immutable single-byte value; the int argument keeps only its low eight bits, so 300 becomes 44.
 */
package unnamed;

public final class ByteValue extends BaseValue {

    public final byte value;

    public ByteValue(final int value) {
        super();
        this.value = (byte) value;
    }
}

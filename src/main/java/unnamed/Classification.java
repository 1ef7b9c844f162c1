/*
 * Declares three classification constants, each carrying a small numeric code that toString prints
 * alongside the constant's name.
 */
package unnamed;

public enum Classification implements Marker3 {
    CLASSIFICATION_UNKNOWN(0),
    CLASSIFICATION_NONE(1),
    CLASSIFICATION_ALL(2);

    public final byte byteValue;

    Classification(int byteValue) {
        // The narrowing cast keeps only the low eight bits, and the codes 0 to 2 fit unchanged.
        this.byteValue = (byte) byteValue;
    }

    @Override
    public final String toString() {
        return "<" + Classification.class.getName() + '@' + Integer.toHexString(System.identityHashCode(this)) + " number=" + byteValue +" name=" + name() + '>';
    }
}

/*
 * Immutable pair of an int id and a byte array, stored without copying.
 */
package unnamed;

public final class ByteBlob {
    public final byte[] data;
    public final int id;

    public ByteBlob(int id, byte[] data) {
        this.data = data;
        this.id = id;
    }
}

/*
 * A single-method transform that takes two ints and a byte array and returns a byte array.
 */
package unnamed;

public interface ByteRangeTransform {
    byte[] process(int i, int i2, byte[] bArr);
}

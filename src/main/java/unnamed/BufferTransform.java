/*
 * Declares a transform over a byte array, given a start and a size.
 */
package unnamed;

public interface BufferTransform {
    byte[] transform(int start, int size, byte[] data);
}

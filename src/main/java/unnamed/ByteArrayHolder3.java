/*
 * Mutable holder for a single byte array, set and read directly through its public field.
 */
package unnamed;

public final class ByteArrayHolder3 {
    public byte[] data;
}

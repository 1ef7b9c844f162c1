/*
 * Pairs a name with a byte array, holding both in final fields.
 */
package unnamed;

public final class NamedBytes {
    public final byte[] data;
    public final String name;

    public NamedBytes(String name, byte[] data) {
        this.data = data;
        this.name = name;
    }
}
